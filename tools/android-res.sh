#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (see pom.xml); not meant to be run by hand.
#   android-res.sh <basedir> <build-dir> <aapt> <framework-res.apk> <aar-list-file> <test-aar-list-file>
# 1. every *.aar listed (':'-separated, pom declaration order) by dependency:build-classpath
#    in <aar-list-file> is unzipped to
#    <build-dir>/aars/<name>/ ; its classes.jar (and libs/*.jar) are unzipped into
#    <build-dir>/classes so that javac and surefire see them;
#    AARs only in the test list (test scope, e.g. androidx.test:monitor from Robolectric)
#    only get their classes unzipped into <build-dir>/test-classes;
# 2. aapt (v1, Debian) compiles src/main/res + every AAR's res/ (app first, then AARs in
#    pom order; with aapt, the first -S wins) against framework-res.apk into
#    <build-dir>/resources.ap_ and writes R.java (all resources, final ids) for the app
#    package; then, like the Android Gradle plugin, it writes a small R.java for every library
#    package holding only the symbols of that AAR's R.txt, with the app's final values
#    (aapt --extra-packages would copy the full R into every package: ~2 MB each);
#    the app's sub-packages (core, main, cmp, other, center) get an R that extends the app's,
#    and cmp an R2 (ButterKnife's annotation ids) that does the same;
# 3. writes <build-dir>/generated-test-resources/aapt/com/android/tools/test_config.properties,
#    which Robolectric reads from the test classpath to find the manifest and resources apk.
set -euo pipefail

BASE=$1 OUT=$2 AAPT=$3 FW=$4 CP=$(cat "$5") TEST_CP=$(cat "$6")

command -v "$AAPT" >/dev/null || { echo "android-res.sh: '$AAPT' not found: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
[ -f "$FW" ] || { echo "android-res.sh: $FW missing: apt-get install -y android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "android-res.sh: unzip not found: apt-get install -y unzip" >&2; exit 1; }

MANIFEST=$BASE/src/main/AndroidManifest.xml
AARS=$OUT/aars
GEN=$OUT/generated-sources/aapt
TCFG=$OUT/generated-test-resources/aapt/com/android/tools
CLASSES=$OUT/classes
APK=$OUT/resources.ap_

SYMS=$OUT/aapt-symbols
rm -rf "$AARS" "$GEN" "$TCFG" "$APK" "$SYMS"
mkdir -p "$AARS" "$GEN" "$TCFG" "$CLASSES" "$SYMS"

res_args=(-S "$BASE/src/main/res")
asset_args=()
if [ -d "$BASE/src/main/assets" ]; then asset_args+=(-A "$BASE/src/main/assets"); fi
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
pkgs=()
n=0

IFS=: read -r -a entries <<< "$CP"
for aar in "${entries[@]}"; do
  case "$aar" in *.aar) ;; *) continue ;; esac
  n=$((n + 1))
  name=$(printf '%03d-%s' "$n" "$(basename "$aar" .aar)")
  dir=$AARS/$name
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -x 'module-info.class' -d "$CLASSES"; fi
  for j in "$dir"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -x 'module-info.class' -d "$CLASSES"; fi
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # Rewrite aapt2-only syntax that aapt v1 rejects (resources of the AAR copy only):
    #  - <id name="x"/> shorthand (androidx lifecycle, savedstate)        -> <item type="id" .../>
    #  - format="..." on a reused android: attr in a styleable (constraintlayout) -> dropped
    #  - forward references @id/x in layouts (material)                   -> @+id/x
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
    find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$dir/res")
  fi
  if [ -d "$dir/assets" ]; then asset_args+=(-A "$dir/assets"); fi
  if [ -s "$dir/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -n "$p" ] && [ "$p" != "$app_pkg" ]; then
      case " ${pkgs[*]-} " in *" $p "*) ;; *) pkgs+=("$p") ;; esac
      cat "$dir/R.txt" >> "$SYMS/lib-$p.txt"
    fi
  fi
done
rm -f "$CLASSES/META-INF/MANIFEST.MF"

# test-scope-only AARs: classes only
IFS=: read -r -a test_entries <<< "$TEST_CP"
for aar in "${test_entries[@]}"; do
  case "$aar" in *.aar) ;; *) continue ;; esac
  case ":$CP:" in *":$aar:"*) continue ;; esac
  tmp=$AARS/test-$(basename "$aar" .aar)
  mkdir -p "$tmp" "$OUT/test-classes"
  unzip -qo "$aar" -d "$tmp"
  if [ -f "$tmp/classes.jar" ]; then unzip -qo "$tmp/classes.jar" -x 'module-info.class' -d "$OUT/test-classes"; fi
done
rm -f "$OUT/test-classes/META-INF/MANIFEST.MF"

echo "android-res.sh: $n AARs, ${#pkgs[@]} library R packages, running $AAPT"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${res_args[@]}" "${asset_args[@]}" \
  -I "$FW" -J "$GEN" --output-text-symbols "$SYMS" -F "$APK"

# the app's sub-packages use R under their own names: one R, inherited (member classes are inherited)
APP_R=$GEN/${app_pkg//.//}/R.java
sed -i 's/^public final class R {/public class R {/' "$APP_R"
for sub in core main cmp other center; do
  mkdir -p "$(dirname "$APP_R")/$sub"
  printf 'package %s.%s;\n\npublic final class R extends %s.R {\n}\n' "$app_pkg" "$sub" "$app_pkg" > "$(dirname "$APP_R")/$sub/R.java"
done
# ButterKnife's R2 (ids as annotation constants) is the same R for cmp
printf 'package %s.cmp;\n\npublic final class R2 extends %s.R {\n}\n' "$app_pkg" "$app_pkg" > "$(dirname "$APP_R")/cmp/R2.java"

# library R classes: symbols from the library's R.txt, values from the app's final R.txt
for p in "${pkgs[@]}"; do
  d=$GEN/${p//.//}; mkdir -p "$d"
  sort -u "$SYMS/lib-$p.txt" | awk -v pkg="$p" '
    FNR == NR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[$2 SUBSEP $3] = v; kind[$2 SUBSEP $3] = $1; next }
    { k = $2 SUBSEP $3
      if (k in done) next
      done[k] = 1
      if (!(k in val)) { missing++; next }
      if (!($2 in seen)) { seen[$2] = 1; types[++nt] = $2 }
      body[$2] = body[$2] "    public static final " (kind[k] == "int[]" ? "int[] " : "int ") $3 " = " val[k] ";\n" }
    END {
      print "/* generated by tools/android-res.sh from the AAR R.txt */\npackage " pkg ";\n\npublic final class R {"
      for (i = 1; i <= nt; i++) print "  public static final class " types[i] " {\n" body[types[i]] "  }"
      print "}"
      if (missing) printf "android-res.sh: note: %d R.txt symbols of %s are not in the final resources (dropped)\n", missing, pkg > "/dev/stderr"
    }' "$SYMS/R.txt" - > "$d/R.java"
done

cat > "$TCFG/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$app_pkg
EOF

package io.realm;

import com.daltalor.app.core.bean.convert.SellerBean;
import com.daltalor.app.core.bean.convert.ShopDsrBean;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * Managed proxy for SellerBean. Every getter and setter goes to the current row through the proxy
 * state in b instead of the inherited bean fields. The column indices in a must belong to the same
 * schema as the Realm that owns the row.
 */
public class l1 extends SellerBean
    implements RealmObjectProxy, m1 {

    // Column indices of the SellerBean table
    static final class a_2 extends ColumnInfo {
        long f;
        long g;
        long h;
        long i;
        long j;
        long k;
        long l;
        long m;
        long n;
        long o;
        long p;
        long q;
        long r;
        long s;
        long e;

        a_2(OsSchemaInfo schemaInfo) {
            // The 14 matches the number of persisted fields declared in y(). A field added to one
            // place must be added to the other, or the column count no longer agrees.
            super(14);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("SellerBean");
            this.f = addColumnDetails("userId", "userId", objectSchemaInfo);
            this.g = addColumnDetails("sellerNick", "sellerNick", objectSchemaInfo);
            this.h = addColumnDetails("sellerType", "sellerType", objectSchemaInfo);
            this.i = addColumnDetails("shopId", "shopId", objectSchemaInfo);
            this.j = addColumnDetails("shopName", "shopName", objectSchemaInfo);
            this.k = addColumnDetails("shopUrl", "shopUrl", objectSchemaInfo);
            this.l = addColumnDetails("taoShopUrl", "taoShopUrl", objectSchemaInfo);
            this.m = addColumnDetails("shopIcon", "shopIcon", objectSchemaInfo);
            this.n = addColumnDetails("fans", "fans", objectSchemaInfo);
            this.o = addColumnDetails("allItemCount", "allItemCount", objectSchemaInfo);
            this.p = addColumnDetails("showShopLinkIcon", "showShopLinkIcon", objectSchemaInfo);
            this.q = addColumnDetails("shopCard", "shopCard", objectSchemaInfo);
            this.r = addColumnDetails("shopType", "shopType", objectSchemaInfo);
            this.s = addColumnDetails("evaluates", "evaluates", objectSchemaInfo);
            // Kept apart from the 14 field columns because OsObjectBuilder takes it as its first
            // argument when it creates or updates a row.
            this.e = objectSchemaInfo.a();
        }

        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final a_2 srcInfo = (a_2) src;
            final a_2 dstInfo = (a_2) dst;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
            dstInfo.h = srcInfo.h;
            dstInfo.i = srcInfo.i;
            dstInfo.j = srcInfo.j;
            dstInfo.k = srcInfo.k;
            dstInfo.l = srcInfo.l;
            dstInfo.m = srcInfo.m;
            dstInfo.n = srcInfo.n;
            dstInfo.o = srcInfo.o;
            dstInfo.p = srcInfo.p;
            dstInfo.q = srcInfo.q;
            dstInfo.r = srcInfo.r;
            dstInfo.s = srcInfo.s;
            dstInfo.e = srcInfo.e;
        }
    }

    /**
     * Built once when the class loads. It declares 14 fields, with userId as the indexed,
     * non-nullable primary key and evaluates as a link list to ShopDsrBean.
     */
    private static final OsObjectSchemaInfo d = y();
    private a_2 a;
    private ProxyState<SellerBean> b;
    private RealmList<ShopDsrBean> c;

    /**
     * b is only ever assigned in g(), so b is still null when the constructor runs. The caller has
     * to have set up the object context (as both factory methods below do) before the constructor
     * is reached.
     */
    l1() {
        b.i();
    }

    /**
     * Lazily binds this proxy to the Realm, row and column info held in the thread-local object
     * context. Once b is set, later calls do nothing, so a proxy stays bound to the first context
     * it saw.
     */
    @Override
    public void g() {
        if (b != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        a = (a_2) context.c();
        b = new ProxyState<SellerBean>(this);
        b.a(context.e());
        b.b(context.f());
        b.a(context.b());
        b.a(context.d());
    }

    @Override
    public ProxyState<?> j() {
        return b;
    }

    @Override
    public String realmGet$userId() {
        // Checks the Realm before the row is read. Every getter below starts with the same check.
        b.c().c();
        return b.d().n(a.f);
    }

    @Override
    public void realmSet$userId(String value) {
        // userId is the primary key. While the object is still being built (b.f() true) the call
        // is ignored, because the key is written when the row is created. On a finished object the
        // call always throws, whatever the value is.
        if (b.f()) {
            // Primary Key
            return;
        } else {
            b.c().c();
            throw new RealmException("Primary key field 'userId' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$sellerNick() {
        b.c().c();
        return b.d().n(a.g);
    }

    @Override
    public void realmSet$sellerNick(String value) {
        // In the b.f() branch the value goes to the table with the default flag set to true. When
        // b.a() is false the call is dropped silently.
        if (b.f()) {
            // When this returns early, the value is lost and no error is raised.
            if (!b.a()) {
                return;
            }
            Row row = b.d();
            if (value == null) {
                row.a().a(a.g, row.getIndex(), true);
            } else {
                row.a().a(a.g, row.getIndex(), value, true);
            }
        } else {
            b.c().c();
            // A null value clears the column instead of storing a string. The schema marks every
            // non-key string column as nullable.
            if (value == null) {
                b.d().i(a.g);
            } else {
                b.d().a(a.g, value);
            }
        }
    }

    @Override
    public String realmGet$sellerType() {
        b.c().c();
        return b.d().n(a.h);
    }

    @Override
    public void realmSet$sellerType(String value) {
        if (b.f()) {
            if (!b.a()) {
                return;
            }
            Row row = b.d();
            if (value == null) {
                row.a().a(a.h, row.getIndex(), true);
            } else {
                row.a().a(a.h, row.getIndex(), value, true);
            }
        } else {
            b.c().c();
            if (value == null) {
                b.d().i(a.h);
            } else {
                b.d().a(a.h, value);
            }
        }
    }

    @Override
    public String realmGet$shopId() {
        b.c().c();
        return b.d().n(a.i);
    }

    @Override
    public void realmSet$shopId(String value) {
        if (b.f()) {
            if (!b.a()) {
                return;
            }
            Row row = b.d();
            if (value == null) {
                row.a().a(a.i, row.getIndex(), true);
            } else {
                row.a().a(a.i, row.getIndex(), value, true);
            }
        } else {
            b.c().c();
            if (value == null) {
                b.d().i(a.i);
            } else {
                b.d().a(a.i, value);
            }
        }
    }

    @Override
    public String realmGet$shopName() {
        b.c().c();
        return b.d().n(a.j);
    }

    @Override
    public void realmSet$shopName(String value) {
        if (b.f()) {
            if (!b.a()) {
                return;
            }
            Row row = b.d();
            if (value == null) {
                row.a().a(a.j, row.getIndex(), true);
            } else {
                row.a().a(a.j, row.getIndex(), value, true);
            }
        } else {
            b.c().c();
            if (value == null) {
                b.d().i(a.j);
            } else {
                b.d().a(a.j, value);
            }
        }
    }

    @Override
    public String realmGet$shopUrl() {
        b.c().c();
        return b.d().n(a.k);
    }

    @Override
    public void realmSet$shopUrl(String value) {
        if (b.f()) {
            if (!b.a()) {
                return;
            }
            Row row = b.d();
            if (value == null) {
                row.a().a(a.k, row.getIndex(), true);
            } else {
                row.a().a(a.k, row.getIndex(), value, true);
            }
        } else {
            b.c().c();
            if (value == null) {
                b.d().i(a.k);
            } else {
                b.d().a(a.k, value);
            }
        }
    }

    @Override
    public String realmGet$taoShopUrl() {
        b.c().c();
        return b.d().n(a.l);
    }

    @Override
    public void realmSet$taoShopUrl(String value) {
        if (b.f()) {
            if (!b.a()) {
                return;
            }
            Row row = b.d();
            if (value == null) {
                row.a().a(a.l, row.getIndex(), true);
            } else {
                row.a().a(a.l, row.getIndex(), value, true);
            }
        } else {
            b.c().c();
            if (value == null) {
                b.d().i(a.l);
            } else {
                b.d().a(a.l, value);
            }
        }
    }

    @Override
    public String realmGet$shopIcon() {
        b.c().c();
        return b.d().n(a.m);
    }

    @Override
    public void realmSet$shopIcon(String value) {
        if (b.f()) {
            if (!b.a()) {
                return;
            }
            Row row = b.d();
            if (value == null) {
                row.a().a(a.m, row.getIndex(), true);
            } else {
                row.a().a(a.m, row.getIndex(), value, true);
            }
        } else {
            b.c().c();
            if (value == null) {
                b.d().i(a.m);
            } else {
                b.d().a(a.m, value);
            }
        }
    }

    @Override
    public String realmGet$fans() {
        b.c().c();
        return b.d().n(a.n);
    }

    @Override
    public void realmSet$fans(String value) {
        if (b.f()) {
            if (!b.a()) {
                return;
            }
            Row row = b.d();
            if (value == null) {
                row.a().a(a.n, row.getIndex(), true);
            } else {
                row.a().a(a.n, row.getIndex(), value, true);
            }
        } else {
            b.c().c();
            if (value == null) {
                b.d().i(a.n);
            } else {
                b.d().a(a.n, value);
            }
        }
    }

    @Override
    public String realmGet$allItemCount() {
        b.c().c();
        return b.d().n(a.o);
    }

    @Override
    public void realmSet$allItemCount(String value) {
        if (b.f()) {
            if (!b.a()) {
                return;
            }
            Row row = b.d();
            if (value == null) {
                row.a().a(a.o, row.getIndex(), true);
            } else {
                row.a().a(a.o, row.getIndex(), value, true);
            }
        } else {
            b.c().c();
            if (value == null) {
                b.d().i(a.o);
            } else {
                b.d().a(a.o, value);
            }
        }
    }

    @Override
    public String realmGet$showShopLinkIcon() {
        b.c().c();
        return b.d().n(a.p);
    }

    @Override
    public void realmSet$showShopLinkIcon(String value) {
        if (b.f()) {
            if (!b.a()) {
                return;
            }
            Row row = b.d();
            if (value == null) {
                row.a().a(a.p, row.getIndex(), true);
            } else {
                row.a().a(a.p, row.getIndex(), value, true);
            }
        } else {
            b.c().c();
            if (value == null) {
                b.d().i(a.p);
            } else {
                b.d().a(a.p, value);
            }
        }
    }

    @Override
    public String realmGet$shopCard() {
        b.c().c();
        return b.d().n(a.q);
    }

    @Override
    public void realmSet$shopCard(String value) {
        if (b.f()) {
            if (!b.a()) {
                return;
            }
            Row row = b.d();
            if (value == null) {
                row.a().a(a.q, row.getIndex(), true);
            } else {
                row.a().a(a.q, row.getIndex(), value, true);
            }
        } else {
            b.c().c();
            if (value == null) {
                b.d().i(a.q);
            } else {
                b.d().a(a.q, value);
            }
        }
    }

    @Override
    public String realmGet$shopType() {
        b.c().c();
        return b.d().n(a.r);
    }

    @Override
    public void realmSet$shopType(String value) {
        if (b.f()) {
            if (!b.a()) {
                return;
            }
            Row row = b.d();
            if (value == null) {
                row.a().a(a.r, row.getIndex(), true);
            } else {
                row.a().a(a.r, row.getIndex(), value, true);
            }
        } else {
            b.c().c();
            if (value == null) {
                b.d().i(a.r);
            } else {
                b.d().a(a.r, value);
            }
        }
    }

    @Override
    public RealmList<ShopDsrBean> realmGet$evaluates() {
        b.c().c();
        // The list wrapper is created once and then reused. It stays backed by the same native
        // list for the life of this proxy.
        if (c != null) {
            return c;
        }
        OsList osList = b.d().c(a.s);
        c = new RealmList<ShopDsrBean>(ShopDsrBean.class, osList, b.c());
        return c;
    }

    @Override
    public void realmSet$evaluates(RealmList<ShopDsrBean> value) {
        // The evaluates setter handles more than the string setters do: excluded fields are
        // skipped, and unmanaged items are imported before any linking happens.
        if (b.f()) {
            if (!b.a()) {
                return;
            }
            // Excluded fields are left untouched
            if (b.b().contains("evaluates")) {
                return;
            }
            // Unmanaged items are copied into the Realm first
            if (value != null && !value.a()) {
                final Realm realm = (Realm) b.c();
                RealmList<ShopDsrBean> original = value;
                value = new RealmList<ShopDsrBean>();
                for (ShopDsrBean item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        // Items that are already managed, and null items, go through unchanged.
                        // Only unmanaged items are copied into this Realm.
                        value.add(realm.a(item, new ImportFlag[0]));
                    }
                }
            }
        }

        b.c().c();
        OsList osList = b.d().c(a.s);
        // When the lengths match, each slot is overwritten in place instead of the list being
        // cleared and refilled. For example, a 3-item list replacing a 3-item list makes three set
        // calls and no removals.
        if (value != null && value.size() == osList.d()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ShopDsrBean linkedObject = value.get(i);
                // Checks that the linked object can be linked from this Realm before its row index
                // is used. An unmanaged item here would fail the cast on the next line.
                b.a(linkedObject);
                osList.d(i, ((RealmObjectProxy) linkedObject).j().d().getIndex());
            }
        } else {
            // A null value leaves the list empty rather than keeping the old links.
            osList.c();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ShopDsrBean linkedObject = value.get(i);
                b.a(linkedObject);
                osList.b(((RealmObjectProxy) linkedObject).j().d().getIndex());
            }
        }
    }

    private static OsObjectSchemaInfo y() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SellerBean", 14, 0);
        // The flags after the type are, in order: primary key, indexed, required. Only userId is
        // key and indexed, and no column is required.
        builder.a("userId", RealmFieldType.STRING, true, true, false);
        builder.a("sellerNick", RealmFieldType.STRING, false, false, false);
        builder.a("sellerType", RealmFieldType.STRING, false, false, false);
        builder.a("shopId", RealmFieldType.STRING, false, false, false);
        builder.a("shopName", RealmFieldType.STRING, false, false, false);
        builder.a("shopUrl", RealmFieldType.STRING, false, false, false);
        builder.a("taoShopUrl", RealmFieldType.STRING, false, false, false);
        builder.a("shopIcon", RealmFieldType.STRING, false, false, false);
        builder.a("fans", RealmFieldType.STRING, false, false, false);
        builder.a("allItemCount", RealmFieldType.STRING, false, false, false);
        builder.a("showShopLinkIcon", RealmFieldType.STRING, false, false, false);
        builder.a("shopCard", RealmFieldType.STRING, false, false, false);
        builder.a("shopType", RealmFieldType.STRING, false, false, false);
        builder.a("evaluates", RealmFieldType.LIST, "ShopDsrBean");
        return builder.a();
    }

    public static OsObjectSchemaInfo z() {
        return d;
    }

    public static a_2 a(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    // Returns the object itself if it already belongs to this Realm, otherwise copies it
    // or, when updating, overwrites the row with the same userId
    public static SellerBean b(Realm realm, a_2 columnInfo, SellerBean object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Returns the object itself only when it is already managed by a Realm with the same path.
        // A proxy from another thread's Realm is rejected before that check.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.j().c() != null) {
                final BaseRealm otherRealm = proxy.j().c();
                if (otherRealm.a != realm.a) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.h().equals(realm.h())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to the proxy already made for it, so shared references
        // or cycles in one copy resolve to a single row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SellerBean) cachedRealmObject;
        }

        l1 realmObject = null;
        boolean canUpdate;
        if (update) {
            Table table = realm.b(SellerBean.class);
            long pkColumnIndex = columnInfo.f;
            String value = object.realmGet$userId();
            long rowIndex;
            // A null userId is looked up as its own key, so at most one row can have a null
            // primary key.
            if (value == null) {
                rowIndex = table.a(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, value);
            }
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // Sets up the thread-local context that the l1 constructor reads through g().
                    // The finally block clears it even if construction throws.
                    objectContext.a(realm, table.f(rowIndex), columnInfo, false, Collections.emptyList());
                    realmObject = new l1();
                    // The object is cached before its fields are copied, so a reference back to
                    // this object found while copying its list reuses this proxy.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
                // Always true at this point. The update path runs only when update was requested
                // and a row with that key exists.
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }

        SellerBean result = realmObject;
        if (canUpdate) {
            a(realm, columnInfo, result, object, cache, flags);
        } else {
            result = a(realm, columnInfo, object, update, cache, flags);
        }
        return result;
    }

    // Wraps an existing row in a new proxy
    private static l1 a(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Context and constructor must stay adjacent. g() inside the constructor reads the
        // context, and objectContext.a() then clears it. Unlike the update path, this one has no
        // finally.
        objectContext.a(realm, row, realm.i().a(SellerBean.class), false, Collections.emptyList());
        l1 obj = new l1();
        objectContext.a();
        return obj;
    }

    // Creates a new row from an unmanaged object
    public static SellerBean a(Realm realm, a_2 columnInfo, SellerBean newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SellerBean) cachedRealmObject;
        }

        Table table = realm.b(SellerBean.class);
        // Every column is written in one builder call. userId goes in with the rest, so the row is
        // created with its primary key already set.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
        builder.a(columnInfo.f, newObject.realmGet$userId());
        builder.a(columnInfo.g, newObject.realmGet$sellerNick());
        builder.a(columnInfo.h, newObject.realmGet$sellerType());
        builder.a(columnInfo.i, newObject.realmGet$shopId());
        builder.a(columnInfo.j, newObject.realmGet$shopName());
        builder.a(columnInfo.k, newObject.realmGet$shopUrl());
        builder.a(columnInfo.l, newObject.realmGet$taoShopUrl());
        builder.a(columnInfo.m, newObject.realmGet$shopIcon());
        builder.a(columnInfo.n, newObject.realmGet$fans());
        builder.a(columnInfo.o, newObject.realmGet$allItemCount());
        builder.a(columnInfo.p, newObject.realmGet$showShopLinkIcon());
        builder.a(columnInfo.q, newObject.realmGet$shopCard());
        builder.a(columnInfo.r, newObject.realmGet$shopType());

        l1 realmObject = a(realm, builder.a());
        // Cached before the evaluates items are copied, so an item that links back to this object
        // finds this proxy instead of making a second row.
        cache.put(newObject, realmObject);

        RealmList<ShopDsrBean> evaluatesList = newObject.realmGet$evaluates();
        if (evaluatesList != null) {
            RealmList<ShopDsrBean> evaluatesRealmList = realmObject.realmGet$evaluates();
            // The new row's list is cleared before the items are appended, so the copy matches the
            // source order exactly.
            evaluatesRealmList.clear();
            for (int i = 0; i < evaluatesList.size(); i++) {
                ShopDsrBean evaluatesItem = evaluatesList.get(i);
                ShopDsrBean cacheevaluates = (ShopDsrBean) cache.get(evaluatesItem);
                if (cacheevaluates != null) {
                    evaluatesRealmList.add(cacheevaluates);
                } else {
                    // Items not yet copied are imported recursively with the same update flag and
                    // cache.
                    evaluatesRealmList.add(n1.b(realm, (n1.a_2) realm.i().a(ShopDsrBean.class), evaluatesItem, update, cache, flags));
                }
            }
        }
        return realmObject;
    }

    // Writes the object into the table, inserting or updating by userId, and returns its row index
    public static long a(Realm realm, SellerBean object, Map<RealmModel, Long> cache) {
        // A managed object from the same Realm is not rewritten. Only its existing row index is
        // returned.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.j().c() != null && proxy.j().c().h().equals(realm.h())) {
                return proxy.j().d().getIndex();
            }
        }
        Table table = realm.b(SellerBean.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.i().a(SellerBean.class);
        long pkColumnIndex = columnInfo.f;
        String primaryKeyValue = object.realmGet$userId();
        long rowIndex;
        if (primaryKeyValue == null) {
            // Finds an existing row with the same key, so this insert acts as an upsert. Writing
            // the same userId twice updates one row instead of adding a duplicate.
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Cached before the links are followed, so ShopDsrBean items that lead back here reuse
        // this row index.
        cache.put(object, rowIndex);

        String sellerNickValue = object.realmGet$sellerNick();
        if (sellerNickValue != null) {
            // The false flag means these writes are not marked as default values. A null source
            // value clears the column.
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, sellerNickValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        String sellerTypeValue = object.realmGet$sellerType();
        if (sellerTypeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, sellerTypeValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        String shopIdValue = object.realmGet$shopId();
        if (shopIdValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, shopIdValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        String shopNameValue = object.realmGet$shopName();
        if (shopNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, shopNameValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }
        String shopUrlValue = object.realmGet$shopUrl();
        if (shopUrlValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, shopUrlValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
        }
        String taoShopUrlValue = object.realmGet$taoShopUrl();
        if (taoShopUrlValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, taoShopUrlValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
        }
        String shopIconValue = object.realmGet$shopIcon();
        if (shopIconValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, shopIconValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
        }
        String fansValue = object.realmGet$fans();
        if (fansValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, fansValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
        }
        String allItemCountValue = object.realmGet$allItemCount();
        if (allItemCountValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, allItemCountValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
        }
        String showShopLinkIconValue = object.realmGet$showShopLinkIcon();
        if (showShopLinkIconValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, showShopLinkIconValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
        }
        String shopCardValue = object.realmGet$shopCard();
        if (shopCardValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, shopCardValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
        }
        String shopTypeValue = object.realmGet$shopType();
        if (shopTypeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, shopTypeValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.r, rowIndex, false);
        }

        OsList evaluatesOsList = new OsList(table.f(rowIndex), columnInfo.s);
        RealmList<ShopDsrBean> evaluatesList = object.realmGet$evaluates();
        // Same in-place rule as the setter: with equal lengths, slots are overwritten by index.
        // Otherwise the list is cleared and rebuilt, and it stays empty when the source list is
        // null.
        if (evaluatesList != null && evaluatesList.size() == evaluatesOsList.d()) {
            int objects = evaluatesList.size();
            for (int i = 0; i < objects; i++) {
                ShopDsrBean evaluatesItem = evaluatesList.get(i);
                Long cacheItemIndex = cache.get(evaluatesItem);
                if (cacheItemIndex == null) {
                    // Items are inserted or updated recursively through n1, which shares this
                    // cache of row indices.
                    cacheItemIndex = n1.a(realm, evaluatesItem, cache);
                }
                evaluatesOsList.d(i, cacheItemIndex.longValue());
            }
        } else {
            evaluatesOsList.c();
            if (evaluatesList != null) {
                for (ShopDsrBean evaluatesItem : evaluatesList) {
                    Long cacheItemIndex = cache.get(evaluatesItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = n1.a(realm, evaluatesItem, cache);
                    }
                    evaluatesOsList.b(cacheItemIndex.longValue());
                }
            }
        }
        return rowIndex;
    }

    public static SellerBean a(SellerBean realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past maxDepth, or for a null input, this returns null. The caller stores that null in
        // place of the reference.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Check if object is already in the cache
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SellerBean unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new SellerBean();
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
        } else {
            // A cached copy made at the same or a shallower depth is reused as is. A copy first
            // made deeper is refilled from this shallower depth, so it can include links that were
            // cut off before. For example, a copy made at depth 3 with maxDepth 3 has no list;
            // meeting the same object at depth 1 refills its list.
            if (currentDepth >= cachedObject.minDepth) {
                return (SellerBean) cachedObject.object;
            }
            unmanagedObject = (SellerBean) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // Deep copy of userId
        unmanagedObject.realmSet$userId(realmObject.realmGet$userId());
        // Deep copy of sellerNick
        unmanagedObject.realmSet$sellerNick(realmObject.realmGet$sellerNick());
        // Deep copy of sellerType
        unmanagedObject.realmSet$sellerType(realmObject.realmGet$sellerType());
        // Deep copy of shopId
        unmanagedObject.realmSet$shopId(realmObject.realmGet$shopId());
        // Deep copy of shopName
        unmanagedObject.realmSet$shopName(realmObject.realmGet$shopName());
        // Deep copy of shopUrl
        unmanagedObject.realmSet$shopUrl(realmObject.realmGet$shopUrl());
        // Deep copy of taoShopUrl
        unmanagedObject.realmSet$taoShopUrl(realmObject.realmGet$taoShopUrl());
        // Deep copy of shopIcon
        unmanagedObject.realmSet$shopIcon(realmObject.realmGet$shopIcon());
        // Deep copy of fans
        unmanagedObject.realmSet$fans(realmObject.realmGet$fans());
        // Deep copy of allItemCount
        unmanagedObject.realmSet$allItemCount(realmObject.realmGet$allItemCount());
        // Deep copy of showShopLinkIcon
        unmanagedObject.realmSet$showShopLinkIcon(realmObject.realmGet$showShopLinkIcon());
        // Deep copy of shopCard
        unmanagedObject.realmSet$shopCard(realmObject.realmGet$shopCard());
        // Deep copy of shopType
        unmanagedObject.realmSet$shopType(realmObject.realmGet$shopType());
        // Deep copy of evaluates
        if (currentDepth == maxDepth) {
            // At the depth limit the list is set to null, not to an empty list, so callers can
            // tell "not loaded" from "no items".
            unmanagedObject.realmSet$evaluates(null);
        } else {
            RealmList<ShopDsrBean> managedevaluatesList = realmObject.realmGet$evaluates();
            RealmList<ShopDsrBean> unmanagedevaluatesList = new RealmList<ShopDsrBean>();
            // The list is attached before it is filled. Items added afterwards are still seen
            // through the same reference.
            unmanagedObject.realmSet$evaluates(unmanagedevaluatesList);
            int nextDepth = currentDepth + 1;
            int size = managedevaluatesList.size();
            for (int i = 0; i < size; i++) {
                ShopDsrBean item = n1.a(managedevaluatesList.get(i), nextDepth, maxDepth, cache);
                unmanagedevaluatesList.add(item);
            }
        }
        return unmanagedObject;
    }

    // Overwrites the existing row of realmObject with the values of newObject
    static SellerBean a(Realm realm, a_2 columnInfo, SellerBean realmObject, SellerBean newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Overwrites every column of realmObject's row with newObject's values, including the key.
        // userId is found by the same key, so it keeps its value.
        Table table = realm.b(SellerBean.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.e, flags);
        builder.a(columnInfo.f, newObject.realmGet$userId());
        builder.a(columnInfo.g, newObject.realmGet$sellerNick());
        builder.a(columnInfo.h, newObject.realmGet$sellerType());
        builder.a(columnInfo.i, newObject.realmGet$shopId());
        builder.a(columnInfo.j, newObject.realmGet$shopName());
        builder.a(columnInfo.k, newObject.realmGet$shopUrl());
        builder.a(columnInfo.l, newObject.realmGet$taoShopUrl());
        builder.a(columnInfo.m, newObject.realmGet$shopIcon());
        builder.a(columnInfo.n, newObject.realmGet$fans());
        builder.a(columnInfo.o, newObject.realmGet$allItemCount());
        builder.a(columnInfo.p, newObject.realmGet$showShopLinkIcon());
        builder.a(columnInfo.q, newObject.realmGet$shopCard());
        builder.a(columnInfo.r, newObject.realmGet$shopType());

        RealmList<ShopDsrBean> evaluatesList = newObject.realmGet$evaluates();
        if (evaluatesList != null) {
            RealmList<ShopDsrBean> evaluatesManagedCopy = new RealmList<ShopDsrBean>();
            for (int i = 0; i < evaluatesList.size(); i++) {
                ShopDsrBean evaluatesItem = evaluatesList.get(i);
                ShopDsrBean cacheevaluates = (ShopDsrBean) cache.get(evaluatesItem);
                if (cacheevaluates != null) {
                    evaluatesManagedCopy.add(cacheevaluates);
                } else {
                    // update is always true here, so nested ShopDsrBean items with keys that
                    // already exist are overwritten too.
                    evaluatesManagedCopy.add(n1.b(realm, (n1.a_2) realm.i().a(ShopDsrBean.class), evaluatesItem, true, cache, flags));
                }
            }
            builder.a(columnInfo.s, evaluatesManagedCopy);
        } else {
            // A null source list becomes an empty list, which removes all existing links from the
            // row.
            builder.a(columnInfo.s, new RealmList<ShopDsrBean>());
        }

        // Applies all the buffered values to the existing row. Nothing in the row changes before
        // this call.
        builder.b();
        return realmObject;
    }

    @Override
    public String toString() {
        // Deleted or closed objects give a fixed string instead of throwing from the getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SellerBean = proxy[");
        stringBuilder.append("{userId:");
        stringBuilder.append(realmGet$userId() != null ? realmGet$userId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sellerNick:");
        stringBuilder.append(realmGet$sellerNick() != null ? realmGet$sellerNick() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sellerType:");
        stringBuilder.append(realmGet$sellerType() != null ? realmGet$sellerType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shopId:");
        stringBuilder.append(realmGet$shopId() != null ? realmGet$shopId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shopName:");
        stringBuilder.append(realmGet$shopName() != null ? realmGet$shopName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shopUrl:");
        stringBuilder.append(realmGet$shopUrl() != null ? realmGet$shopUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{taoShopUrl:");
        stringBuilder.append(realmGet$taoShopUrl() != null ? realmGet$taoShopUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shopIcon:");
        stringBuilder.append(realmGet$shopIcon() != null ? realmGet$shopIcon() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fans:");
        stringBuilder.append(realmGet$fans() != null ? realmGet$fans() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{allItemCount:");
        stringBuilder.append(realmGet$allItemCount() != null ? realmGet$allItemCount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{showShopLinkIcon:");
        stringBuilder.append(realmGet$showShopLinkIcon() != null ? realmGet$showShopLinkIcon() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shopCard:");
        stringBuilder.append(realmGet$shopCard() != null ? realmGet$shopCard() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shopType:");
        stringBuilder.append(realmGet$shopType() != null ? realmGet$shopType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{evaluates:");
        // Only the item count is printed. The linked objects themselves are not expanded.
        stringBuilder.append("RealmList<ShopDsrBean>[").append(realmGet$evaluates().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash is built from the Realm path, table name and row index, the same three values
        // equals compares. The two must change together.
        String realmName = b.c().h();
        String tableName = b.d().a().d();
        long rowIndex = b.d().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR of its high and low halves. For example,
        // index 5 contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another l1 proxy can be equal. An unmanaged SellerBean with the same fields is
        // never equal to a proxy.
        if (o == null || l1.class != o.getClass()) return false;

        l1 aSellerBean = (l1)o;

        String path = b.c().h();
        String otherPath = aSellerBean.b.c().h();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = b.d().a().d();
        String otherTableName = aSellerBean.b.d().a().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two proxies of the same row in the same Realm file are equal even when they are
        // different instances.
        if (b.d().getIndex() != aSellerBean.b.d().getIndex()) return false;

        return true;
    }

}

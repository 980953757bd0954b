/*
 * Maps SellerBean onto a database table of thirteen string columns keyed by userId, plus one list
 * column of links to ShopDsrBean rows, and moves data between unmanaged beans and those rows. A
 * proxy instance reads and writes a single row. It binds to its realm, row and column indices in
 * g(), which reads an object context that copyOrUpdate and newProxyInstance fill in just before
 * calling the constructor and clear just after. Going into the database, copyOrUpdate returns an
 * object already in this realm, overwrites the row found by userId through update, or creates a
 * row through copy; insert does the same by-key upsert with direct table calls and returns a row
 * index. createDetachedCopy goes the other way, building unmanaged copies down to a depth limit.
 * Each of these paths carries a cache map, passed on to the ShopDsrBean proxy for list items, so
 * an object reached twice in one graph gives one result.
 */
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
 * state instead of the inherited bean fields. The column indices in columnInfo must belong to the same
 * schema as the Realm that owns the row.
 */
public class com_daltalor_app_core_bean_convert_SellerBeanRealmProxy extends SellerBean
    implements RealmObjectProxy, com_daltalor_app_core_bean_convert_SellerBeanRealmProxyInterface {

    // Column indices of the SellerBean table
    static final class SellerBeanColumnInfo extends ColumnInfo {
        /**
         * Index of the userId column. copyOrUpdate and insert search this column to decide between
         * overwriting an existing row and creating a new one.
         */
        long userIdIndex;
        /**
         * Indices of the twelve other string columns. Each is written in copy, update and insert
         * and read by its realmGet$ method, always in the same field order.
         */
        long sellerNickIndex;
        long sellerTypeIndex;
        long shopIdIndex;
        long shopNameIndex;
        long shopUrlIndex;
        long taoShopUrlIndex;
        long shopIconIndex;
        long fansIndex;
        long allItemCountIndex;
        long showShopLinkIconIndex;
        long shopCardIndex;
        long shopTypeIndex;
        /**
         * Index of the list column holding links to ShopDsrBean rows, used to open the OsList in
         * the getter, the setter and insert.
         */
        long evaluatesIndex;
        /**
         * Filled from the schema only after all fourteen columns are registered. copy and update
         * pass it to their OsObjectBuilder as its size bound.
         */
        long maxColumnIndexValue;

        SellerBeanColumnInfo(OsSchemaInfo schemaInfo) {
            // The 14 matches the number of persisted fields declared in
            // createExpectedObjectSchemaInfo(). A field added to one place must be added to the
            // other, or the column count no longer agrees.
            super(14);
            // The name "SellerBean" must match the name given to the builder in
            // createExpectedObjectSchemaInfo, or this lookup finds a different object schema.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("SellerBean");
            // Each call gives the same name twice and stores the returned index. Every name here
            // must match a name registered in createExpectedObjectSchemaInfo, so renaming a column
            // means changing both places.
            this.userIdIndex = addColumnDetails("userId", "userId", objectSchemaInfo);
            this.sellerNickIndex = addColumnDetails("sellerNick", "sellerNick", objectSchemaInfo);
            this.sellerTypeIndex = addColumnDetails("sellerType", "sellerType", objectSchemaInfo);
            this.shopIdIndex = addColumnDetails("shopId", "shopId", objectSchemaInfo);
            this.shopNameIndex = addColumnDetails("shopName", "shopName", objectSchemaInfo);
            this.shopUrlIndex = addColumnDetails("shopUrl", "shopUrl", objectSchemaInfo);
            this.taoShopUrlIndex = addColumnDetails("taoShopUrl", "taoShopUrl", objectSchemaInfo);
            this.shopIconIndex = addColumnDetails("shopIcon", "shopIcon", objectSchemaInfo);
            this.fansIndex = addColumnDetails("fans", "fans", objectSchemaInfo);
            this.allItemCountIndex = addColumnDetails("allItemCount", "allItemCount", objectSchemaInfo);
            this.showShopLinkIconIndex = addColumnDetails("showShopLinkIcon", "showShopLinkIcon", objectSchemaInfo);
            this.shopCardIndex = addColumnDetails("shopCard", "shopCard", objectSchemaInfo);
            this.shopTypeIndex = addColumnDetails("shopType", "shopType", objectSchemaInfo);
            this.evaluatesIndex = addColumnDetails("evaluates", "evaluates", objectSchemaInfo);
            // Read last, after every addColumnDetails call, so it reflects the full column set of
            // the schema.
            this.maxColumnIndexValue = objectSchemaInfo.a();
        }

        /**
         * Copies every index, maxColumnIndexValue included, from one column info to another. A new
         * index field must be added here too, or the destination keeps its old value for that
         * column.
         */
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            // Both casts throw ClassCastException if either argument is a ColumnInfo of another
            // model class.
            final SellerBeanColumnInfo srcInfo = (SellerBeanColumnInfo) src;
            final SellerBeanColumnInfo dstInfo = (SellerBeanColumnInfo) dst;
            dstInfo.userIdIndex = srcInfo.userIdIndex;
            dstInfo.sellerNickIndex = srcInfo.sellerNickIndex;
            dstInfo.sellerTypeIndex = srcInfo.sellerTypeIndex;
            dstInfo.shopIdIndex = srcInfo.shopIdIndex;
            dstInfo.shopNameIndex = srcInfo.shopNameIndex;
            dstInfo.shopUrlIndex = srcInfo.shopUrlIndex;
            dstInfo.taoShopUrlIndex = srcInfo.taoShopUrlIndex;
            dstInfo.shopIconIndex = srcInfo.shopIconIndex;
            dstInfo.fansIndex = srcInfo.fansIndex;
            dstInfo.allItemCountIndex = srcInfo.allItemCountIndex;
            dstInfo.showShopLinkIconIndex = srcInfo.showShopLinkIconIndex;
            dstInfo.shopCardIndex = srcInfo.shopCardIndex;
            dstInfo.shopTypeIndex = srcInfo.shopTypeIndex;
            dstInfo.evaluatesIndex = srcInfo.evaluatesIndex;
            dstInfo.maxColumnIndexValue = srcInfo.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class is initialised. getExpectedObjectSchemaInfo hands out this same
     * instance on each call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Set in g() from the object context and read by every getter and setter for column indices.
     * It stays null until g() has run.
     */
    private SellerBeanColumnInfo columnInfo;
    private ProxyState<SellerBean> proxyState;
    /**
     * Holds the list wrapper made on the first realmGet$evaluates call. Later calls return it as
     * is, and realmSet$evaluates writes through the OsList without replacing it.
     */
    private RealmList<ShopDsrBean> evaluatesRealmList;

    /**
     * proxyState is only ever assigned in g(), so it is still null when the constructor runs. The caller has
     * to have set up the object context (as both factory methods below do) before the constructor
     * is reached.
     */
    com_daltalor_app_core_bean_convert_SellerBeanRealmProxy() {
        proxyState.i();
    }

    /**
     * Lazily binds this proxy to the Realm, row and column info held in the thread-local object
     * context. Once proxyState is set, later calls do nothing, so a proxy stays bound to the first context
     * it saw.
     */
    @Override
    public void g() {
        // Only the first call does any work, so swapping the object context afterwards does not
        // rebind this proxy.
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast needs the context to carry SellerBean column info. copyOrUpdate passes its
        // columnInfo argument, and newProxyInstance passes realm.i().a(SellerBean.class).
        columnInfo = (SellerBeanColumnInfo) context.c();
        // The four values from the context are copied into the new ProxyState in a fixed order.
        // After that the proxy no longer depends on the context, which is why callers may clear it
        // right after construction.
        proxyState = new ProxyState<SellerBean>(this);
        proxyState.a(context.e());
        proxyState.b(context.f());
        proxyState.a(context.b());
        proxyState.a(context.d());
    }

    /**
     * Returns the proxy state that other proxies and the static methods reach through
     * RealmObjectProxy. The realm from j().c() and the row from j().d() are used there for
     * same-realm checks and row indices.
     */
    @Override
    public ProxyState<?> j() {
        return proxyState;
    }

    @Override
    public String realmGet$userId() {
        // Each getter runs proxyState.c().c() on the owning realm first and only then reads the
        // string at its column from the row returned by proxyState.d().
        proxyState.c().c();
        return proxyState.d().n(columnInfo.userIdIndex);
    }

    @Override
    public void realmSet$userId(String value) {
        // userId is the primary key. While the object is still being built (proxyState.f() true) the
        // call is ignored, because the key is written when the row is created. On a finished object
        // the call always throws, whatever the value is.
        if (proxyState.f()) {
            // Primary Key
            return;
        } else {
            // proxyState.c().c() runs before the exception is built. Anything it throws therefore
            // comes out instead of the RealmException.
            proxyState.c().c();
            throw new RealmException("Primary key field 'userId' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$sellerNick() {
        proxyState.c().c();
        return proxyState.d().n(columnInfo.sellerNickIndex);
    }

    @Override
    public void realmSet$sellerNick(String value) {
        // In the proxyState.f() branch the value goes to the table with the default flag set to
        // true. When proxyState.a() is false the call is dropped silently.
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            // A null value goes to the table call that takes no value argument. A non-null string
            // goes to the overload that carries it. Both target the row's own index at
            // sellerNickIndex.
            if (value == null) {
                row.a().a(columnInfo.sellerNickIndex, row.getIndex(), true);
            } else {
                row.a().a(columnInfo.sellerNickIndex, row.getIndex(), value, true);
            }
        } else {
            // Outside the building branch the write goes through the Row itself: Row.i for null
            // and Row.a for a string, after the same proxyState.c().c() call that getters make.
            proxyState.c().c();
            if (value == null) {
                proxyState.d().i(columnInfo.sellerNickIndex);
            } else {
                proxyState.d().a(columnInfo.sellerNickIndex, value);
            }
        }
    }

    @Override
    public String realmGet$sellerType() {
        proxyState.c().c();
        return proxyState.d().n(columnInfo.sellerTypeIndex);
    }

    /**
     * Same two-branch shape as realmSet$sellerNick; only the column index differs. A new string
     * field would copy this method with its own index in all four write calls.
     */
    @Override
    public void realmSet$sellerType(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            // In the building branch row.a() returns the table, and the value is written at the
            // pair (sellerTypeIndex, row.getIndex()).
            if (value == null) {
                row.a().a(columnInfo.sellerTypeIndex, row.getIndex(), true);
            } else {
                row.a().a(columnInfo.sellerTypeIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().i(columnInfo.sellerTypeIndex);
            } else {
                proxyState.d().a(columnInfo.sellerTypeIndex, value);
            }
        }
    }

    @Override
    public String realmGet$shopId() {
        proxyState.c().c();
        return proxyState.d().n(columnInfo.shopIdIndex);
    }

    /**
     * shopId is an ordinary string column here, unlike userId. It can be rewritten on a finished
     * object and is not part of any key lookup.
     */
    @Override
    public void realmSet$shopId(String value) {
        if (proxyState.f()) {
            // The proxyState.a() check comes before anything else in the building branch, so the
            // column index is never touched when it is false.
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.shopIdIndex, row.getIndex(), true);
            } else {
                row.a().a(columnInfo.shopIdIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().i(columnInfo.shopIdIndex);
            } else {
                proxyState.d().a(columnInfo.shopIdIndex, value);
            }
        }
    }

    @Override
    public String realmGet$shopName() {
        proxyState.c().c();
        return proxyState.d().n(columnInfo.shopNameIndex);
    }

    /**
     * Same pattern as the setters above. Null and non-null values take separate calls because the
     * table and Row APIs use distinct methods for each.
     */
    @Override
    public void realmSet$shopName(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.shopNameIndex, row.getIndex(), true);
            } else {
                row.a().a(columnInfo.shopNameIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().i(columnInfo.shopNameIndex);
            } else {
                proxyState.d().a(columnInfo.shopNameIndex, value);
            }
        }
    }

    @Override
    public String realmGet$shopUrl() {
        proxyState.c().c();
        return proxyState.d().n(columnInfo.shopUrlIndex);
    }

    /**
     * Writes shopUrl with the same null and non-null split as the other string setters. The check
     * on proxyState.f() decides whether the table call with the true flag or the Row call is used.
     */
    @Override
    public void realmSet$shopUrl(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.shopUrlIndex, row.getIndex(), true);
            } else {
                row.a().a(columnInfo.shopUrlIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().i(columnInfo.shopUrlIndex);
            } else {
                proxyState.d().a(columnInfo.shopUrlIndex, value);
            }
        }
    }

    @Override
    public String realmGet$taoShopUrl() {
        proxyState.c().c();
        return proxyState.d().n(columnInfo.taoShopUrlIndex);
    }

    /**
     * Same pattern for taoShopUrl. Only the index taken from columnInfo changes.
     */
    @Override
    public void realmSet$taoShopUrl(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.taoShopUrlIndex, row.getIndex(), true);
            } else {
                row.a().a(columnInfo.taoShopUrlIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().i(columnInfo.taoShopUrlIndex);
            } else {
                proxyState.d().a(columnInfo.taoShopUrlIndex, value);
            }
        }
    }

    @Override
    public String realmGet$shopIcon() {
        proxyState.c().c();
        return proxyState.d().n(columnInfo.shopIconIndex);
    }

    /**
     * Same pattern for shopIcon.
     */
    @Override
    public void realmSet$shopIcon(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.shopIconIndex, row.getIndex(), true);
            } else {
                row.a().a(columnInfo.shopIconIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().i(columnInfo.shopIconIndex);
            } else {
                proxyState.d().a(columnInfo.shopIconIndex, value);
            }
        }
    }

    @Override
    public String realmGet$fans() {
        proxyState.c().c();
        return proxyState.d().n(columnInfo.fansIndex);
    }

    /**
     * fans is stored as a string column. Any numeric meaning is left to callers, and the value is
     * written exactly as given.
     */
    @Override
    public void realmSet$fans(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.fansIndex, row.getIndex(), true);
            } else {
                row.a().a(columnInfo.fansIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().i(columnInfo.fansIndex);
            } else {
                proxyState.d().a(columnInfo.fansIndex, value);
            }
        }
    }

    @Override
    public String realmGet$allItemCount() {
        proxyState.c().c();
        return proxyState.d().n(columnInfo.allItemCountIndex);
    }

    /**
     * allItemCount is also a string column, so a count such as "120" is stored and returned as
     * text, not as a number.
     */
    @Override
    public void realmSet$allItemCount(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.allItemCountIndex, row.getIndex(), true);
            } else {
                row.a().a(columnInfo.allItemCountIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().i(columnInfo.allItemCountIndex);
            } else {
                proxyState.d().a(columnInfo.allItemCountIndex, value);
            }
        }
    }

    @Override
    public String realmGet$showShopLinkIcon() {
        proxyState.c().c();
        return proxyState.d().n(columnInfo.showShopLinkIconIndex);
    }

    /**
     * showShopLinkIcon is a string column too, declared STRING in createExpectedObjectSchemaInfo,
     * so it is stored as text rather than as a boolean.
     */
    @Override
    public void realmSet$showShopLinkIcon(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.showShopLinkIconIndex, row.getIndex(), true);
            } else {
                row.a().a(columnInfo.showShopLinkIconIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().i(columnInfo.showShopLinkIconIndex);
            } else {
                proxyState.d().a(columnInfo.showShopLinkIconIndex, value);
            }
        }
    }

    @Override
    public String realmGet$shopCard() {
        proxyState.c().c();
        return proxyState.d().n(columnInfo.shopCardIndex);
    }

    /**
     * Same pattern for shopCard.
     */
    @Override
    public void realmSet$shopCard(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.shopCardIndex, row.getIndex(), true);
            } else {
                row.a().a(columnInfo.shopCardIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().i(columnInfo.shopCardIndex);
            } else {
                proxyState.d().a(columnInfo.shopCardIndex, value);
            }
        }
    }

    @Override
    public String realmGet$shopType() {
        proxyState.c().c();
        return proxyState.d().n(columnInfo.shopTypeIndex);
    }

    /**
     * Same pattern for shopType, the last string column before the evaluates list.
     */
    @Override
    public void realmSet$shopType(String value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            Row row = proxyState.d();
            if (value == null) {
                row.a().a(columnInfo.shopTypeIndex, row.getIndex(), true);
            } else {
                row.a().a(columnInfo.shopTypeIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.c().c();
            if (value == null) {
                proxyState.d().i(columnInfo.shopTypeIndex);
            } else {
                proxyState.d().a(columnInfo.shopTypeIndex, value);
            }
        }
    }

    @Override
    public RealmList<ShopDsrBean> realmGet$evaluates() {
        proxyState.c().c();
        // Returns the cached wrapper once it exists. Repeated calls, for example from toString,
        // therefore share one RealmList instance.
        if (evaluatesRealmList != null) {
            return evaluatesRealmList;
        }
        // The OsList is opened on this proxy's row at evaluatesIndex. The wrapper is typed to
        // ShopDsrBean and tied to the same realm as the proxy.
        OsList osList = proxyState.d().c(columnInfo.evaluatesIndex);
        evaluatesRealmList = new RealmList<ShopDsrBean>(ShopDsrBean.class, osList, proxyState.c());
        return evaluatesRealmList;
    }

    @Override
    public void realmSet$evaluates(RealmList<ShopDsrBean> value) {
        if (proxyState.f()) {
            if (!proxyState.a()) {
                return;
            }
            // Excluded fields are left untouched
            if (proxyState.b().contains("evaluates")) {
                return;
            }
            // Unmanaged items are copied into the Realm first
            if (value != null && !value.a()) {
                // The cast assumes the owning realm is a Realm. Any other BaseRealm subtype would
                // throw ClassCastException here.
                final Realm realm = (Realm) proxyState.c();
                RealmList<ShopDsrBean> original = value;
                value = new RealmList<ShopDsrBean>();
                for (ShopDsrBean item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.a(item, new ImportFlag[0]));
                    }
                }
            }
        }

        // Both branches meet here. Outside the building branch, value is used exactly as passed,
        // with no copying of its items.
        proxyState.c().c();
        OsList osList = proxyState.d().c(columnInfo.evaluatesIndex);
        // When the new list has the same length as the stored one, links are overwritten position
        // by position with osList.d(i, rowIndex) and no clear. Example: 3 items over 3 stored
        // gives three in-place writes, while 2 items over 3 stored clears the list and appends 2.
        if (value != null && value.size() == osList.d()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ShopDsrBean linkedObject = value.get(i);
                // Each item goes through proxyState.a and is then cast to RealmObjectProxy so its
                // row index can be read. An item that is not a proxy at this point throws
                // ClassCastException.
                proxyState.a(linkedObject);
                osList.d(i, ((RealmObjectProxy) linkedObject).j().d().getIndex());
            }
        } else {
            // The list is emptied before the null check, so setting null leaves evaluates empty
            // rather than unchanged.
            osList.c();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ShopDsrBean linkedObject = value.get(i);
                proxyState.a(linkedObject);
                // Appends the item's row index, so the stored order follows the order of value.
                osList.b(((RealmObjectProxy) linkedObject).j().d().getIndex());
            }
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // 14 is the field count and must equal the number of builder.a calls below and the
        // super(14) in SellerBeanColumnInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("SellerBean", 14, 0);
        // userId gets different flag values from the twelve other string fields. It is the column
        // copyOrUpdate and insert search when looking for an existing row.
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
        // The only non-string column. It is a list linked to the ShopDsrBean schema, which must be
        // registered under that exact name.
        builder.a("evaluates", RealmFieldType.LIST, "ShopDsrBean");
        return builder.a();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a new column info on each call. Nothing here caches the result.
     */
    public static SellerBeanColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SellerBeanColumnInfo(schemaInfo);
    }

    // Returns the object itself if it already belongs to this Realm, otherwise copies it
    // or, when updating, overwrites the row with the same userId
    public static SellerBean copyOrUpdate(Realm realm, SellerBeanColumnInfo columnInfo, SellerBean object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Only a proxy that already has a realm is checked. Unmanaged beans and proxies
            // without a realm go on to the cache and copy logic.
            if (proxy.j().c() != null) {
                final BaseRealm otherRealm = proxy.j().c();
                // The field a of the two realms is compared, and any mismatch throws
                // IllegalArgumentException before the path check below.
                if (otherRealm.a != realm.a) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A proxy whose realm has the same h() value is returned unchanged. It is not
                // copied, and nothing is added to the cache.
                if (otherRealm.h().equals(realm.h())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is keyed by the source object. A bean met twice while copying one object graph
        // therefore maps to one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SellerBean) cachedRealmObject;
        }

        com_daltalor_app_core_bean_convert_SellerBeanRealmProxy realmObject = null;
        boolean canUpdate;
        if (update) {
            Table table = realm.b(SellerBean.class);
            long pkColumnIndex = columnInfo.userIdIndex;
            String value = object.realmGet$userId();
            long rowIndex;
            // A null userId is searched with the one-argument lookup and a non-null one with the
            // two-argument lookup. Either way -1L means no row matched.
            if (value == null) {
                rowIndex = table.a(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, value);
            }
            // No match: canUpdate stays false and copy creates a new row. copy still receives
            // update as true, so list items are copied or updated by key too.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // Sets up the thread-local context that the proxy constructor reads through g().
                    // The finally block clears it even if construction throws.
                    objectContext.a(realm, table.f(rowIndex), columnInfo, false, Collections.emptyList());
                    realmObject = new com_daltalor_app_core_bean_convert_SellerBeanRealmProxy();
                    // The proxy goes into the cache before update runs, so list items that point
                    // back to this source object resolve to this proxy instead of another copy.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
                // Reached only when update is true and a row was found. Example: update true and
                // userId "u1" found at row 5 gives a proxy on row 5 that update then overwrites.
                canUpdate = update;
            }
        } else {
            // With update false, no lookup is made and the object is always copied into a new row.
            canUpdate = update;
        }

        SellerBean result = realmObject;
        if (canUpdate) {
            update(realm, columnInfo, result, object, cache, flags);
        } else {
            result = copy(realm, columnInfo, object, update, cache, flags);
        }
        return result;
    }

    // Wraps an existing row in a new proxy
    private static com_daltalor_app_core_bean_convert_SellerBeanRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The column info comes from the realm's registry for SellerBean rather than from a
        // parameter. The context is filled in just before the constructor, which reads it through
        // g().
        objectContext.a(realm, row, realm.i().a(SellerBean.class), false, Collections.emptyList());
        com_daltalor_app_core_bean_convert_SellerBeanRealmProxy obj = new com_daltalor_app_core_bean_convert_SellerBeanRealmProxy();
        // Cleared right after construction. The proxy has already copied what it needs into its
        // ProxyState.
        objectContext.a();
        return obj;
    }

    // Creates a new row from an unmanaged object
    public static SellerBean copy(Realm realm, SellerBeanColumnInfo columnInfo, SellerBean newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Returns the object already made for this source, if any, so shared references in a graph
        // are not inserted twice.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SellerBean) cachedRealmObject;
        }

        Table table = realm.b(SellerBean.class);
        // The builder gathers all thirteen string values, userId included, before any row exists,
        // so the key is part of the row from the moment builder.a() creates it.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.a(columnInfo.userIdIndex, newObject.realmGet$userId());
        builder.a(columnInfo.sellerNickIndex, newObject.realmGet$sellerNick());
        builder.a(columnInfo.sellerTypeIndex, newObject.realmGet$sellerType());
        builder.a(columnInfo.shopIdIndex, newObject.realmGet$shopId());
        builder.a(columnInfo.shopNameIndex, newObject.realmGet$shopName());
        builder.a(columnInfo.shopUrlIndex, newObject.realmGet$shopUrl());
        builder.a(columnInfo.taoShopUrlIndex, newObject.realmGet$taoShopUrl());
        builder.a(columnInfo.shopIconIndex, newObject.realmGet$shopIcon());
        builder.a(columnInfo.fansIndex, newObject.realmGet$fans());
        builder.a(columnInfo.allItemCountIndex, newObject.realmGet$allItemCount());
        builder.a(columnInfo.showShopLinkIconIndex, newObject.realmGet$showShopLinkIcon());
        builder.a(columnInfo.shopCardIndex, newObject.realmGet$shopCard());
        builder.a(columnInfo.shopTypeIndex, newObject.realmGet$shopType());

        // builder.a() produces the new Row, which newProxyInstance wraps.
        com_daltalor_app_core_bean_convert_SellerBeanRealmProxy realmObject = newProxyInstance(realm, builder.a());
        // Cached before the list is filled, so an item whose own links lead back to this object
        // gets this proxy rather than a second row.
        cache.put(newObject, realmObject);

        // The list is filled only after the row exists because it lives in that row's evaluates
        // column. A null source list leaves the column as the builder created it.
        RealmList<ShopDsrBean> evaluatesList = newObject.realmGet$evaluates();
        if (evaluatesList != null) {
            RealmList<ShopDsrBean> evaluatesRealmList = realmObject.realmGet$evaluates();
            evaluatesRealmList.clear();
            for (int i = 0; i < evaluatesList.size(); i++) {
                ShopDsrBean evaluatesItem = evaluatesList.get(i);
                // Items already handled in this graph are reused. The rest go through the
                // ShopDsrBean proxy's copyOrUpdate with the same update flag and the shared cache.
                ShopDsrBean cacheevaluates = (ShopDsrBean) cache.get(evaluatesItem);
                if (cacheevaluates != null) {
                    evaluatesRealmList.add(cacheevaluates);
                } else {
                    evaluatesRealmList.add(com_daltalor_app_core_bean_convert_ShopDsrBeanRealmProxy.copyOrUpdate(realm, (com_daltalor_app_core_bean_convert_ShopDsrBeanRealmProxy.ShopDsrBeanColumnInfo) realm.i().a(ShopDsrBean.class), evaluatesItem, update, cache, flags));
                }
            }
        }
        return realmObject;
    }

    // Writes the object into the table, inserting or updating by userId, and returns its row index
    public static long insert(Realm realm, SellerBean object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // An object that already belongs to this realm, judged by equal h() values, is not
            // written. Only its current row index is returned.
            if (proxy.j().c() != null && proxy.j().c().h().equals(realm.h())) {
                return proxy.j().d().getIndex();
            }
        }
        Table table = realm.b(SellerBean.class);
        long tableNativePtr = table.getNativePtr();
        SellerBeanColumnInfo columnInfo = (SellerBeanColumnInfo) realm.i().a(SellerBean.class);
        long pkColumnIndex = columnInfo.userIdIndex;
        String primaryKeyValue = object.realmGet$userId();
        long rowIndex;
        if (primaryKeyValue == null) {
            // A null key is searched among null cells and a non-null key by string match, both
            // through the table's native pointer.
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // No existing row: a new one is created with the key set. Otherwise the found row is
        // overwritten field by field below.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Recorded before the links are written so that recursive inserts reaching this object
        // again reuse this row index.
        cache.put(object, rowIndex);

        String sellerNickValue = object.realmGet$sellerNick();
        if (sellerNickValue != null) {
            // Every string column is written, nulls included, so an existing row keeps none of its
            // old values. These calls pass false as the last argument, where the building-branch
            // setters pass true.
            Table.nativeSetString(tableNativePtr, columnInfo.sellerNickIndex, rowIndex, sellerNickValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sellerNickIndex, rowIndex, false);
        }
        String sellerTypeValue = object.realmGet$sellerType();
        if (sellerTypeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sellerTypeIndex, rowIndex, sellerTypeValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sellerTypeIndex, rowIndex, false);
        }
        String shopIdValue = object.realmGet$shopId();
        if (shopIdValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shopIdIndex, rowIndex, shopIdValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shopIdIndex, rowIndex, false);
        }
        String shopNameValue = object.realmGet$shopName();
        if (shopNameValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shopNameIndex, rowIndex, shopNameValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shopNameIndex, rowIndex, false);
        }
        String shopUrlValue = object.realmGet$shopUrl();
        if (shopUrlValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shopUrlIndex, rowIndex, shopUrlValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shopUrlIndex, rowIndex, false);
        }
        String taoShopUrlValue = object.realmGet$taoShopUrl();
        if (taoShopUrlValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.taoShopUrlIndex, rowIndex, taoShopUrlValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.taoShopUrlIndex, rowIndex, false);
        }
        String shopIconValue = object.realmGet$shopIcon();
        if (shopIconValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shopIconIndex, rowIndex, shopIconValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shopIconIndex, rowIndex, false);
        }
        String fansValue = object.realmGet$fans();
        if (fansValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fansIndex, rowIndex, fansValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fansIndex, rowIndex, false);
        }
        String allItemCountValue = object.realmGet$allItemCount();
        if (allItemCountValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.allItemCountIndex, rowIndex, allItemCountValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.allItemCountIndex, rowIndex, false);
        }
        String showShopLinkIconValue = object.realmGet$showShopLinkIcon();
        if (showShopLinkIconValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.showShopLinkIconIndex, rowIndex, showShopLinkIconValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.showShopLinkIconIndex, rowIndex, false);
        }
        String shopCardValue = object.realmGet$shopCard();
        if (shopCardValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shopCardIndex, rowIndex, shopCardValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shopCardIndex, rowIndex, false);
        }
        String shopTypeValue = object.realmGet$shopType();
        if (shopTypeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.shopTypeIndex, rowIndex, shopTypeValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shopTypeIndex, rowIndex, false);
        }

        // The list column is opened on the row just found or created.
        OsList evaluatesOsList = new OsList(table.f(rowIndex), columnInfo.evaluatesIndex);
        RealmList<ShopDsrBean> evaluatesList = object.realmGet$evaluates();
        // Same rule as realmSet$evaluates: equal lengths overwrite in place, any other length
        // clears and appends.
        if (evaluatesList != null && evaluatesList.size() == evaluatesOsList.d()) {
            int objects = evaluatesList.size();
            for (int i = 0; i < objects; i++) {
                ShopDsrBean evaluatesItem = evaluatesList.get(i);
                // The cache here maps objects to row indices (Long) rather than to proxies, which
                // is why this path calls insert instead of copyOrUpdate.
                Long cacheItemIndex = cache.get(evaluatesItem);
                if (cacheItemIndex == null) {
                    // Items are inserted or updated recursively through the ShopDsrBean proxy, which
                    // shares this cache of row indices.
                    cacheItemIndex = com_daltalor_app_core_bean_convert_ShopDsrBeanRealmProxy.insert(realm, evaluatesItem, cache);
                }
                evaluatesOsList.d(i, cacheItemIndex.longValue());
            }
        } else {
            // The list is cleared even when the source list is null, so a null evaluates empties
            // the column of an existing row.
            evaluatesOsList.c();
            if (evaluatesList != null) {
                for (ShopDsrBean evaluatesItem : evaluatesList) {
                    Long cacheItemIndex = cache.get(evaluatesItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = com_daltalor_app_core_bean_convert_ShopDsrBeanRealmProxy.insert(realm, evaluatesItem, cache);
                    }
                    evaluatesOsList.b(cacheItemIndex.longValue());
                }
            }
        }
        return rowIndex;
    }

    public static SellerBean createDetachedCopy(SellerBean realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A depth past maxDepth or a null object yields null. This is how list items deeper than
        // the limit drop out.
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
            // A cached copy made at the same or a shallower depth is returned as it is. One made
            // deeper is reused but refilled at this shallower depth, so its list can now be copied
            // further.
            if (currentDepth >= cachedObject.minDepth) {
                return (SellerBean) cachedObject.object;
            }
            unmanagedObject = (SellerBean) cachedObject.object;
            // Example: first reached at depth 3 with maxDepth 3, the copy gets a null evaluates.
            // Reached again at depth 1, minDepth becomes 1 and the fields are rewritten with the
            // list copied.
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
            // At the depth limit the list is set to null, not to an empty list, which marks that
            // links were cut rather than absent.
            unmanagedObject.realmSet$evaluates(null);
        } else {
            RealmList<ShopDsrBean> managedevaluatesList = realmObject.realmGet$evaluates();
            RealmList<ShopDsrBean> unmanagedevaluatesList = new RealmList<ShopDsrBean>();
            // The empty list is attached before it is filled. Each item is copied at currentDepth
            // + 1, which never exceeds maxDepth here, so items are not dropped for depth; those at
            // maxDepth have their own links cut.
            unmanagedObject.realmSet$evaluates(unmanagedevaluatesList);
            int nextDepth = currentDepth + 1;
            int size = managedevaluatesList.size();
            for (int i = 0; i < size; i++) {
                ShopDsrBean item = com_daltalor_app_core_bean_convert_ShopDsrBeanRealmProxy.createDetachedCopy(managedevaluatesList.get(i), nextDepth, maxDepth, cache);
                unmanagedevaluatesList.add(item);
            }
        }
        return unmanagedObject;
    }

    // Overwrites the existing row of realmObject with the values of newObject
    static SellerBean update(Realm realm, SellerBeanColumnInfo columnInfo, SellerBean realmObject, SellerBean newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.b(SellerBean.class);
        // All values are read from newObject. realmObject itself is never read here; it is only
        // returned at the end.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        // userId is passed to the builder as well, so the key of the row being written is part of
        // the gathered values.
        builder.a(columnInfo.userIdIndex, newObject.realmGet$userId());
        builder.a(columnInfo.sellerNickIndex, newObject.realmGet$sellerNick());
        builder.a(columnInfo.sellerTypeIndex, newObject.realmGet$sellerType());
        builder.a(columnInfo.shopIdIndex, newObject.realmGet$shopId());
        builder.a(columnInfo.shopNameIndex, newObject.realmGet$shopName());
        builder.a(columnInfo.shopUrlIndex, newObject.realmGet$shopUrl());
        builder.a(columnInfo.taoShopUrlIndex, newObject.realmGet$taoShopUrl());
        builder.a(columnInfo.shopIconIndex, newObject.realmGet$shopIcon());
        builder.a(columnInfo.fansIndex, newObject.realmGet$fans());
        builder.a(columnInfo.allItemCountIndex, newObject.realmGet$allItemCount());
        builder.a(columnInfo.showShopLinkIconIndex, newObject.realmGet$showShopLinkIcon());
        builder.a(columnInfo.shopCardIndex, newObject.realmGet$shopCard());
        builder.a(columnInfo.shopTypeIndex, newObject.realmGet$shopType());

        RealmList<ShopDsrBean> evaluatesList = newObject.realmGet$evaluates();
        if (evaluatesList != null) {
            RealmList<ShopDsrBean> evaluatesManagedCopy = new RealmList<ShopDsrBean>();
            for (int i = 0; i < evaluatesList.size(); i++) {
                ShopDsrBean evaluatesItem = evaluatesList.get(i);
                ShopDsrBean cacheevaluates = (ShopDsrBean) cache.get(evaluatesItem);
                if (cacheevaluates != null) {
                    evaluatesManagedCopy.add(cacheevaluates);
                } else {
                    // Items not yet in the cache are always copied or updated by key (update is
                    // passed as true), whatever flag the original caller used.
                    evaluatesManagedCopy.add(com_daltalor_app_core_bean_convert_ShopDsrBeanRealmProxy.copyOrUpdate(realm, (com_daltalor_app_core_bean_convert_ShopDsrBeanRealmProxy.ShopDsrBeanColumnInfo) realm.i().a(ShopDsrBean.class), evaluatesItem, true, cache, flags));
                }
            }
            builder.a(columnInfo.evaluatesIndex, evaluatesManagedCopy);
        } else {
            // A null source list becomes an empty list, so updating with a null evaluates clears
            // the links of the row.
            builder.a(columnInfo.evaluatesIndex, new RealmList<ShopDsrBean>());
        }

        // The gathered values reach the table only at this call. Nothing before it writes to the
        // row.
        builder.b();
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object prints only the fixed text, without touching any column.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SellerBean = proxy[");
        stringBuilder.append("{userId:");
        // Each non-null getter runs twice, once for the check and once for the text, and a null
        // value prints as the word null.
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
        // The list appears only as its size. For example, three links print as
        // {evaluates:RealmList<ShopDsrBean>[3]}, and this call also creates the cached list
        // wrapper.
        stringBuilder.append("RealmList<ShopDsrBean>[").append(realmGet$evaluates().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash uses the same three parts that equals compares: the realm's h() value, the
        // table name and the row index. Two proxies on one row therefore hash alike.
        String realmName = proxyState.c().h();
        String tableName = proxyState.d().a().d();
        long rowIndex = proxyState.d().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The 64-bit index is folded into an int by XOR of its high and low halves. Row 5
        // contributes 5, and row 2^32 contributes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only another com_daltalor_app_core_bean_convert_SellerBeanRealmProxy proxy can be equal. An unmanaged SellerBean with the same fields is
        // never equal to a proxy.
        if (o == null || com_daltalor_app_core_bean_convert_SellerBeanRealmProxy.class != o.getClass()) return false;

        com_daltalor_app_core_bean_convert_SellerBeanRealmProxy aSellerBean = (com_daltalor_app_core_bean_convert_SellerBeanRealmProxy)o;

        // The h() values are compared null-safely: both null counts as equal, only one null does
        // not.
        String path = proxyState.c().h();
        String otherPath = aSellerBean.b.c().h();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        // The table names of both rows must match as well, again null-safely.
        String tableName = proxyState.d().a().d();
        String otherTableName = aSellerBean.b.d().a().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Last, the row index must match. Equal realm, table and index means both proxies point at
        // the same row.
        if (proxyState.d().getIndex() != aSellerBean.b.d().getIndex()) return false;

        return true;
    }

}

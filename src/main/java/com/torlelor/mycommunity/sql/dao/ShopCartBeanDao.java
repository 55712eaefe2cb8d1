/*
 * Maps ShopCartBean objects to rows of a greenDAO table with 13 columns, keyed by the text column
 * IDS rather than a SQLite row id. createTable builds the schema, bindValues writes an entity's
 * fields into statement parameters 1–13, and readEntity reads them back from cursor positions
 * offset+0 to offset+12. All three follow the ordinals in Properties, so a column added or moved
 * has to change in each of them together. The key always comes from the entity itself and is never
 * generated by the database.
 */
package com.torlelor.mycommunity.sql.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torlelor.mycommunity.sql.bean.ShopCartBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SHOP_CART_BEAN".
 */
public class ShopCartBeanDao extends AbstractDao<ShopCartBean, String> {

    /**
     * Must match the table name in the CREATE TABLE statement below.
     */
    public static final String TABLENAME = "SHOP_CART_BEAN";

    /**
     * Properties of entity ShopCartBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0–12 set the column order. Bind index is ordinal+1 and the cursor position is
         * offset+ordinal. The true flag marks ids as the primary key.
         */
        public final static Property ids = new Property(0, String.class, "ids", true, "IDS");
        public final static Property userId = new Property(1, String.class, "user_id", false, "USER_ID");
        public final static Property productId = new Property(2, String.class, "product_id", false, "PRODUCT_ID");
        public final static Property productName = new Property(3, String.class, "product_name", false, "PRODUCT_NAME");
        public final static Property productImage = new Property(4, String.class, "product_image", false, "PRODUCT_IMAGE");
        public final static Property merchantId = new Property(5, String.class, "merchant_id", false, "MERCHANT_ID");
        public final static Property merchantName = new Property(6, String.class, "merchant_name", false, "MERCHANT_NAME");
        public final static Property price = new Property(7, String.class, "price", false, "PRICE");
        /**
         * quantity and inventory are primitive int and NOT NULL columns, while purchaseLimit is a
         * nullable Integer.
         */
        public final static Property quantity = new Property(8, int.class, "quantity", false, "QUANTITY");
        public final static Property inventory = new Property(9, int.class, "inventory", false, "INVENTORY");
        public final static Property purchaseLimit = new Property(10, Integer.class, "purchase_limit", false, "PURCHASE_LIMIT");
        public final static Property arriveTime = new Property(11, String.class, "arrive_time", false, "ARRIVE_TIME");
        public final static Property sendTime = new Property(12, String.class, "send_time", false, "SEND_TIME");
    }

    public ShopCartBeanDao(DaoConfig config, SqlDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true the statement becomes CREATE TABLE IF NOT EXISTS; DaoManager passes false,
        // because onCreate only runs on a fresh database.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SHOP_CART_BEAN\" (" +
                "\"IDS\" TEXT PRIMARY KEY NOT NULL ," +
                "\"USER_ID\" TEXT," +
                "\"PRODUCT_ID\" TEXT," +
                "\"PRODUCT_NAME\" TEXT," +
                "\"PRODUCT_IMAGE\" TEXT," +
                "\"MERCHANT_ID\" TEXT," +
                "\"MERCHANT_NAME\" TEXT," +
                "\"PRICE\" TEXT," +
                "\"QUANTITY\" INTEGER NOT NULL ," +
                "\"INVENTORY\" INTEGER NOT NULL ," +
                "\"PURCHASE_LIMIT\" INTEGER," +
                "\"ARRIVE_TIME\" TEXT," +
                "\"SEND_TIME\" TEXT);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShopCartBean entity) {
        // greenDAO reuses statements and null fields below are skipped, so without this a null
        // field would keep the previous entity's value instead of binding NULL.
        stmt.clearBindings();
        // The array order equals ordinals 0–7, so element i binds to parameter i+1; for example,
        // price at index 7 goes to parameter 8.
        String[] texts = {entity.getIds(), entity.getUser_id(), entity.getProduct_id(), entity.getProduct_name(),
                entity.getProduct_image(), entity.getMerchant_id(), entity.getMerchant_name(), entity.getPrice()};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                stmt.bindString(i + 1, texts[i]);
            }
        }
        // Always bound, because quantity and inventory are primitives stored in NOT NULL columns
        // (ordinal 8 goes to slot 9, ordinal 9 to slot 10).
        stmt.bindLong(9, entity.getQuantity());
        stmt.bindLong(10, entity.getInventory());
        // A null limit stays unbound, and after clearBindings that stores NULL rather than 0.
        if (entity.getPurchase_limit() != null) {
            stmt.bindLong(11, entity.getPurchase_limit());
        }
        if (entity.getArrive_time() != null) {
            stmt.bindString(12, entity.getArrive_time());
        }
        if (entity.getSend_time() != null) {
            stmt.bindString(13, entity.getSend_time());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ShopCartBean entity) {
        // Wraps the Android statement so both overloads share the single binding path above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the IDS column, ordinal 0, read at the row's offset.
        return cursor.isNull(offset) ? null : cursor.getString(offset);
    }

    @Override
    public ShopCartBean readEntity(Cursor cursor, int offset) {
        ShopCartBean entity = new ShopCartBean();
        // Fills the new bean through the overload below, so both read paths map columns the same
        // way.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ShopCartBean entity, int offset) {
        entity.setIds(cursor.isNull(offset) ? null : cursor.getString(offset));
        entity.setUser_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProduct_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProduct_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setProduct_image(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMerchant_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMerchant_name(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPrice(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Read without a null check because the two columns are NOT NULL.
        entity.setQuantity(cursor.getInt(offset + 8));
        entity.setInventory(cursor.getInt(offset + 9));
        // The null check keeps a missing limit as null instead of getInt's 0.
        entity.setPurchase_limit(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setArrive_time(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSend_time(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    }

    @Override
    protected final String updateKeyAfterInsert(ShopCartBean entity, long rowId) {
        // The key is the caller-supplied ids, so the SQLite rowId is not used.
        return entity.getIds();
    }

    @Override
    public String getKey(ShopCartBean entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.getIds() : null;
    }

    @Override
    public boolean hasKey(ShopCartBean entity) {
        // ids must be set before an insert, because IDS is a NOT NULL primary key.
        return entity.getIds() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets update() rewrite existing rows by their ids key.
        return true;
    }
}

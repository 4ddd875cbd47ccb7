/*
 * Stores shopping-cart rows in the SQLite table CartItem through Room and reads them back, with
 * queries scoped by card number, catalog type string and store id. addItem, replaceCart and insert
 * are blocking calls, each in its own transaction. addItem and replaceCart insert with
 * replace-on-conflict, while insert removes one row matched on card, item, variant and catalog
 * type. clearCart deletes a whole scoped cart from a coroutine. Reads come either as suspending
 * one-shot lookups or as Flows that re-run when the CartItem table changes, and they fail with
 * IllegalStateException when the category type or either list column converts back to null.
 */
package app.cart2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.account.CartItem;
import app.catalog.CatalogType;
import app.json2.Converters;

import com.eldarel.wallet.common.catalog.model.Category;
import com.eldarel.wallet.common.catalog.model.Item;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Implements CartDataSource on top of a RoomDatabase; the write methods run through adapters and a
 * shared statement built once in the constructor. The three row-reading callbacks repeat the same
 * column-to-CartItem mapping. A column added to the table has to be added to the insert SQL, its
 * bind method and all three readers, in matching order, or inserts and reads will disagree.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CartItemDaoImpl implements CartDataSource {
    // Database that the adapters and statements compile against; also the target of every query,
    // transaction and Flow subscription made here.
    private final RoomDatabase database;

    // Shared converter instance used both when binding rows and when reading them. A column
    // written with typeToString or stringListToJson is read back with the matching typeFromString
    // or stringListFromJson.
    private final Converters converters = new Converters();

    // Reusable delete that clearCart acquires and releases on each call; its SQL is fixed by
    // createQuery below.
    private final SharedSQLiteStatement deleteStatement;

    private final SharedSQLiteStatement updateQuantityStatement;

    // Writes whole CartItem rows; used by addItem for one item and by replaceCart for a list.
    private final EntityInsertionAdapter<CartItem> insertAdapter;

    // Deletes one row chosen by four key columns; used by insert.
    private final EntityDeletionOrUpdateAdapter<CartItem> deleteAdapter;

    // Builds each adapter and shared statement against the given database. None of them runs SQL
    // here; they only supply the query text and the binding logic used later.
    public CartItemDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new EntityInsertionAdapter<CartItem>(__db) {
            @Override
            public String createQuery() {
                // Thirty placeholders, one per listed column, which bind below fills by position 1
                // to 30, so the column order here and the bind order must stay in step. OR REPLACE
                // means a row that conflicts on a primary key or unique constraint is removed and
                // the new row written in its place, instead of the insert failing.
                return "INSERT OR REPLACE INTO `CartItem` (`mId`,`cardNumber`,`itemId`,`itemName`,`variantId`,`categoryId`,`categoryName`,`categoryType`,`storeId`,`itemIcon`,`variantName`,`singleVariant`,`quantity`,`fixedPrice`,`customPrice`,`convertedPrice`,`allowedBalance`,`maxBuy`,`weight`,`catalog_type`,`isDigital`,`stock`,`shippingMethod`,`catalogCategoryId`,`catalogId`,`notes`,`itemType`,`gosendVendor`,`sicepatvendor`,`itemBrand`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Copies one CartItem into the statement, column by column. Nullable object fields
            // become SQL NULL rather than being skipped, so every placeholder is always bound.
            @Override
            public void bind(SupportSQLiteStatement statement, CartItem entity) {
                if (entity.getMId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getMId());
                }
                if (entity.getCardNumber() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCardNumber());
                }
                if (entity.getItemId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getItemId());
                }
                if (entity.getItemName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getItemName());
                }
                if (entity.getVariantId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getVariantId());
                }
                if (entity.getCategoryId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getCategoryId());
                }
                if (entity.getCategoryName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getCategoryName());
                }
                // Category type is stored as the string CartItemEnums.toValue returns, and a null
                // result is written as NULL. Every reader here rejects a category type that
                // decodes to null.
                final String _tmp = CartItem.CartItemEnums.INSTANCE.toValue(entity.getCategoryType());
                if (_tmp == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp);
                }
                if (entity.getStoreId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getStoreId());
                }
                if (entity.getItemIcon() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getItemIcon());
                }
                if (entity.getVariantName() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getVariantName());
                }
                // A nullable Boolean is stored as 1, 0 or NULL. For example true binds 1 and a
                // missing value binds NULL, which the readers turn back into null rather than
                // false.
                final Integer _tmp_1 = entity.getSingleVariant() == null ? null : (entity.getSingleVariant() ? 1 : 0);
                if (_tmp_1 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, _tmp_1);
                }
                // Quantity is a primitive int, so it is always bound and never NULL;
                // observeCartCount sums this column.
                statement.bindLong(13, entity.getQuantity());
                if (entity.getFixedPrice() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindDouble(14, entity.getFixedPrice());
                }
                if (entity.getCustomPrice() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindDouble(15, entity.getCustomPrice());
                }
                if (entity.getConvertedPrice() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindDouble(16, entity.getConvertedPrice());
                }
                // The allowed-balance list is stored as the single string stringListToJson returns
                // for it, because a column cannot hold a list. The readers parse it back with
                // stringListFromJson.
                final String _tmp_2 = converters.stringListToJson(entity.getAllowedBalance());
                if (_tmp_2 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, _tmp_2);
                }
                if (entity.getMaxBuy() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, entity.getMaxBuy());
                }
                if (entity.getWeight() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindDouble(19, entity.getWeight());
                }
                // Catalog type is stored as the string from typeToString. The queries bind their
                // catalogType argument as a raw string against this column, so callers must pass
                // that same string form for rows to match.
                final String _tmp_3 = converters.typeToString(entity.getCatalogType());
                if (_tmp_3 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, _tmp_3);
                }
                // Primitive boolean stored as 1 or 0 and never NULL, which lets the readers use
                // getInt on it without a null check.
                final int _tmp_4 = entity.isDigital() ? 1 : 0;
                statement.bindLong(21, _tmp_4);
                // Stock status is encoded to a string by StockStatusEnums; NULL is written if
                // encode yields null.
                final String _tmp_5 = CartItem.StockStatus.StockStatusEnums.INSTANCE.encode(entity.getStock());
                if (_tmp_5 == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, _tmp_5);
                }
                // Shipping methods use the same list-to-string conversion as allowed balance, and
                // are likewise rejected on read if parsing yields null.
                final String _tmp_6 = converters.stringListToJson(entity.getShippingMethod());
                if (_tmp_6 == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, _tmp_6);
                }
                if (entity.getCatalogCategoryId() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getCatalogCategoryId());
                }
                if (entity.getCatalogId() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, entity.getCatalogId());
                }
                if (entity.getNotes() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, entity.getNotes());
                }
                // Item type is kept as the string from rawToString and read back through
                // rawFromString.
                final String _tmp_7 = converters.rawToString(entity.getItemType());
                if (_tmp_7 == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, _tmp_7);
                }
                if (entity.getGosendVendor() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, entity.getGosendVendor());
                }
                if (entity.getSicepatvendor() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, entity.getSicepatvendor());
                }
                if (entity.getItemBrand() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, entity.getItemBrand());
                }
            }
        };
        // Despite the adapter type, only a DELETE is used here; its handle method binds one entity
        // and runs the statement.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<CartItem>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched by equality on all four columns. In SQL a comparison with NULL
                // is never true, so an entity whose card number, item id, variant id or converted
                // catalog type is null matches no row and nothing is deleted.
                return "DELETE FROM `CartItem` WHERE `cardNumber` = ? AND `itemId` = ? AND `variantId` = ? AND `catalog_type` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CartItem entity) {
                // Bind positions follow the WHERE clause order: card number 1, item id 2, variant
                // id 3, catalog type 4.
                if (entity.getCardNumber() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getCardNumber());
                }
                if (entity.getItemId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getItemId());
                }
                if (entity.getVariantId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getVariantId());
                }
                // The catalog type goes through the same typeToString conversion used when the row
                // was inserted, so the stored and bound strings compare equal.
                final String _tmp = converters.typeToString(entity.getCatalogType());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp);
                }
            }
        };
        // Shared delete for a whole scoped cart. The store filter uses IS instead of =, so a null
        // storeId binds NULL and matches rows whose storeId is NULL, while = would match nothing.
        this.deleteStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM CartItem WHERE cardNumber = ? AND catalog_type = ? AND storeId IS ?";
            }
        };
        this.updateQuantityStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "UPDATE CartItem SET quantity = ? WHERE cardNumber = ? AND catalog_type = ? AND storeId IS ?";
            }
        };
    }

    // Reports that no type converter instances must be supplied from outside; the Converters used
    // here are created directly by this class.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Removes the given item from the cart.
    @Override
    public void insert(CartItem item) {
        // Room checks that this blocking call is not made from inside a suspending transaction
        // before starting its own.
        this.database.assertNotSuspendingTransaction();
        // The delete runs in its own transaction. endTransaction in the finally block commits only
        // if setTransactionSuccessful was reached; otherwise the change rolls back.
        this.database.beginTransaction();
        try {
            // Binds the item's card number, item id, variant id and catalog type into the DELETE
            // and runs it. Other fields of the item are ignored, and zero matching rows is not an
            // error.
            this.deleteAdapter.handle(item);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    // Suspending lookup of a single cart row by card, item, variant, catalog type and store.
    // Arguments are bound before the coroutine starts, and the query runs through
    // CoroutinesRoom.execute. The continuation receives the first matching row as a CartItem, or
    // null when nothing matches.
    @Override
    public Object getCartItemByVariant(String cardNumber, String itemId,
            String variantId, String catalogType, String storeId,
            final Continuation<? super CartItem> $completion) {
        // itemId and variantId use =, so a null for either matches no row. storeId uses IS, so a
        // null storeId finds rows without a store.
        final String _sql = "SELECT * FROM CartItem WHERE cardNumber = ? AND itemId = ? AND variantId = ? AND catalog_type = ? AND storeId IS ?";
        // The acquired query object is pooled by Room. It is handed back with release in the
        // finally block after the cursor is read, so it must not be used after the callable
        // returns.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        // Each placeholder is bound by position, with null mapped to SQL NULL; the argIndex values
        // 1 to 5 follow the order of the ? marks in the SQL.
        if (cardNumber == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cardNumber);
        }
        _argIndex = 2;
        if (itemId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, itemId);
        }
        _argIndex = 3;
        if (variantId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, variantId);
        }
        _argIndex = 4;
        if (catalogType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, catalogType);
        }
        _argIndex = 5;
        if (storeId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, storeId);
        }
        // The signal lets cancellation of the calling coroutine abort the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The false flag means the read is not wrapped in a transaction.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<CartItem>() {
            @Override
            public CartItem call() throws Exception {
                // Runs the bound query; the false argument means the cursor is not copied into
                // memory first.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are looked up by name once per query, so the SELECT *
                    // column order does not matter. A missing column makes getColumnIndexOrThrow
                    // throw before any row is read.
                    final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
                    final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumber");
                    final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
                    final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
                    final int _cursorIndexOfVariantId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantId");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
                    final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryType");
                    final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
                    final int _cursorIndexOfItemImage = CursorUtil.getColumnIndexOrThrow(_cursor, "itemIcon");
                    final int _cursorIndexOfVariantName = CursorUtil.getColumnIndexOrThrow(_cursor, "variantName");
                    final int _cursorIndexOfSingleVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "singleVariant");
                    final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
                    final int _cursorIndexOfFixedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "fixedPrice");
                    final int _cursorIndexOfCustomPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "customPrice");
                    final int _cursorIndexOfConvertedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "convertedPrice");
                    final int _cursorIndexOfAllowedBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "allowedBalance");
                    final int _cursorIndexOfMaxBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "maxBuy");
                    final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
                    final int _cursorIndexOfCatalogType = CursorUtil.getColumnIndexOrThrow(_cursor, "catalog_type");
                    final int _cursorIndexOfIsDigital = CursorUtil.getColumnIndexOrThrow(_cursor, "isDigital");
                    final int _cursorIndexOfStock = CursorUtil.getColumnIndexOrThrow(_cursor, "stock");
                    final int _cursorIndexOfShippingMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingMethod");
                    final int _cursorIndexOfCatalogCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogCategoryId");
                    final int _cursorIndexOfCatalogId = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogId");
                    final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
                    final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
                    final int _cursorIndexOfGosendVendor = CursorUtil.getColumnIndexOrThrow(_cursor, "gosendVendor");
                    final int _cursorIndexOfSicepatvendor = CursorUtil.getColumnIndexOrThrow(_cursor, "sicepatvendor");
                    final int _cursorIndexOfItemBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "itemBrand");
                    final CartItem _result;
                    // Only the first row is used; if several rows match the same key, the rest are
                    // ignored.
                    if (_cursor.moveToFirst()) {
                        final String _tmpMId;
                        if (_cursor.isNull(_cursorIndexOfMId)) {
                            _tmpMId = null;
                        } else {
                            _tmpMId = _cursor.getString(_cursorIndexOfMId);
                        }
                        final String _tmpCardNumber;
                        if (_cursor.isNull(_cursorIndexOfCardNumber)) {
                            _tmpCardNumber = null;
                        } else {
                            _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
                        }
                        final String _tmpItemId;
                        if (_cursor.isNull(_cursorIndexOfItemId)) {
                            _tmpItemId = null;
                        } else {
                            _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
                        }
                        final String _tmpItemName;
                        if (_cursor.isNull(_cursorIndexOfItemName)) {
                            _tmpItemName = null;
                        } else {
                            _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
                        }
                        final String _tmpVariantId;
                        if (_cursor.isNull(_cursorIndexOfVariantId)) {
                            _tmpVariantId = null;
                        } else {
                            _tmpVariantId = _cursor.getString(_cursorIndexOfVariantId);
                        }
                        final String _tmpCategoryId;
                        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                            _tmpCategoryId = null;
                        } else {
                            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                        }
                        final String _tmpCategoryName;
                        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                            _tmpCategoryName = null;
                        } else {
                            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                        }
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfCategoryType)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfCategoryType);
                        }
                        final Category.CategoryType _tmpCategoryType;
                        // The stored string is turned back into a category type. A null result,
                        // whether from a NULL column or from a string fromValue does not map,
                        // aborts the read with IllegalStateException instead of building a
                        // CartItem.
                        _tmpCategoryType = CartItem.CartItemEnums.INSTANCE.fromValue(_tmp);
                        if (_tmpCategoryType == null) {
                            throw new IllegalStateException("Expected non-null com.eldarel.wallet.common.catalog.model.Category.CategoryType, but it was null.");
                        }
                        final String _tmpStoreId;
                        if (_cursor.isNull(_cursorIndexOfStoreId)) {
                            _tmpStoreId = null;
                        } else {
                            _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
                        }
                        final String _tmpItemImage;
                        if (_cursor.isNull(_cursorIndexOfItemImage)) {
                            _tmpItemImage = null;
                        } else {
                            _tmpItemImage = _cursor.getString(_cursorIndexOfItemImage);
                        }
                        final String _tmpVariantName;
                        if (_cursor.isNull(_cursorIndexOfVariantName)) {
                            _tmpVariantName = null;
                        } else {
                            _tmpVariantName = _cursor.getString(_cursorIndexOfVariantName);
                        }
                        // Integer column back to Boolean: NULL gives null, 0 gives false and any
                        // other value gives true, so a stored 2 would read as true.
                        final Boolean _tmpSingleVariant;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfSingleVariant)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfSingleVariant);
                        }
                        if (_tmp_1 == null) {
                            _tmpSingleVariant = null;
                        } else {
                            _tmpSingleVariant = _tmp_1 != 0;
                        }
                        final int _tmpQuantity;
                        // Read without a null check because the column is always written from a
                        // primitive.
                        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                        final Double _tmpFixedPrice;
                        if (_cursor.isNull(_cursorIndexOfFixedPrice)) {
                            _tmpFixedPrice = null;
                        } else {
                            _tmpFixedPrice = _cursor.getDouble(_cursorIndexOfFixedPrice);
                        }
                        final Double _tmpCustomPrice;
                        if (_cursor.isNull(_cursorIndexOfCustomPrice)) {
                            _tmpCustomPrice = null;
                        } else {
                            _tmpCustomPrice = _cursor.getDouble(_cursorIndexOfCustomPrice);
                        }
                        final Double _tmpConvertedPrice;
                        if (_cursor.isNull(_cursorIndexOfConvertedPrice)) {
                            _tmpConvertedPrice = null;
                        } else {
                            _tmpConvertedPrice = _cursor.getDouble(_cursorIndexOfConvertedPrice);
                        }
                        final List<String> _tmpAllowedBalance;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfAllowedBalance)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfAllowedBalance);
                        }
                        final List<String> _tmp_3;
                        // The stored list string is parsed back. If stringListFromJson returns
                        // null, the whole read fails with IllegalStateException, because CartItem
                        // is built with a non-null list here.
                        _tmp_3 = converters.stringListFromJson(_tmp_2);
                        if (_tmp_3 == null) {
                            throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
                        } else {
                            _tmpAllowedBalance = _tmp_3;
                        }
                        final Integer _tmpMaxBuy;
                        if (_cursor.isNull(_cursorIndexOfMaxBuy)) {
                            _tmpMaxBuy = null;
                        } else {
                            _tmpMaxBuy = _cursor.getInt(_cursorIndexOfMaxBuy);
                        }
                        final Double _tmpWeight;
                        if (_cursor.isNull(_cursorIndexOfWeight)) {
                            _tmpWeight = null;
                        } else {
                            _tmpWeight = _cursor.getDouble(_cursorIndexOfWeight);
                        }
                        final CatalogType _tmpCatalogType;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfCatalogType)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfCatalogType);
                        }
                        // Unlike category type, the catalog type is passed on as whatever
                        // typeFromString returns, with no null check.
                        _tmpCatalogType = converters.typeFromString(_tmp_4);
                        final boolean _tmpIsDigital;
                        final int _tmp_5;
                        // isDigital is always written as 1 or 0, so any non-zero stored value
                        // means true.
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsDigital);
                        _tmpIsDigital = _tmp_5 != 0;
                        final CartItem.StockStatus _tmpStock;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfStock)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfStock);
                        }
                        // Stock status is decoded without a null check, so decode alone decides
                        // what a NULL or unknown string becomes.
                        _tmpStock = CartItem.StockStatus.StockStatusEnums.INSTANCE.decode(_tmp_6);
                        final List<String> _tmpShippingMethod;
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfShippingMethod)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfShippingMethod);
                        }
                        final List<String> _tmp_8;
                        _tmp_8 = converters.stringListFromJson(_tmp_7);
                        if (_tmp_8 == null) {
                            throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
                        } else {
                            _tmpShippingMethod = _tmp_8;
                        }
                        final String _tmpCatalogCategoryId;
                        if (_cursor.isNull(_cursorIndexOfCatalogCategoryId)) {
                            _tmpCatalogCategoryId = null;
                        } else {
                            _tmpCatalogCategoryId = _cursor.getString(_cursorIndexOfCatalogCategoryId);
                        }
                        final String _tmpCatalogId;
                        if (_cursor.isNull(_cursorIndexOfCatalogId)) {
                            _tmpCatalogId = null;
                        } else {
                            _tmpCatalogId = _cursor.getString(_cursorIndexOfCatalogId);
                        }
                        final String _tmpNotes;
                        if (_cursor.isNull(_cursorIndexOfNotes)) {
                            _tmpNotes = null;
                        } else {
                            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                        }
                        final Item.ItemType _tmpItemType;
                        final String _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfItemType)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getString(_cursorIndexOfItemType);
                        }
                        _tmpItemType = converters.rawFromString(_tmp_9);
                        final String _tmpGosendVendor;
                        if (_cursor.isNull(_cursorIndexOfGosendVendor)) {
                            _tmpGosendVendor = null;
                        } else {
                            _tmpGosendVendor = _cursor.getString(_cursorIndexOfGosendVendor);
                        }
                        final String _tmpSicepatvendor;
                        if (_cursor.isNull(_cursorIndexOfSicepatvendor)) {
                            _tmpSicepatvendor = null;
                        } else {
                            _tmpSicepatvendor = _cursor.getString(_cursorIndexOfSicepatvendor);
                        }
                        final String _tmpItemBrand;
                        if (_cursor.isNull(_cursorIndexOfItemBrand)) {
                            _tmpItemBrand = null;
                        } else {
                            _tmpItemBrand = _cursor.getString(_cursorIndexOfItemBrand);
                        }
                        // Arguments follow CartItem's constructor order, which mirrors the insert
                        // column order; the value read from the itemIcon column is passed in the
                        // tenth position.
                        _result = new CartItem(_tmpMId,_tmpCardNumber,_tmpItemId,_tmpItemName,_tmpVariantId,_tmpCategoryId,_tmpCategoryName,_tmpCategoryType,_tmpStoreId,_tmpItemImage,_tmpVariantName,_tmpSingleVariant,_tmpQuantity,_tmpFixedPrice,_tmpCustomPrice,_tmpConvertedPrice,_tmpAllowedBalance,_tmpMaxBuy,_tmpWeight,_tmpCatalogType,_tmpIsDigital,_tmpStock,_tmpShippingMethod,_tmpCatalogCategoryId,_tmpCatalogId,_tmpNotes,_tmpItemType,_tmpGosendVendor,_tmpSicepatvendor,_tmpItemBrand);
                    } else {
                        // No matching row gives null rather than an exception.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing the cursor frees the query result, and releasing the statement
                    // returns it to Room's pool; both happen even when a conversion throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    // Blocking write of one item through the insert-or-replace adapter. Adding an item that
    // collides with an existing key overwrites the whole stored row, including its quantity,
    // rather than adding to it.
    @Override
    public void addItem(CartItem item) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // All thirty columns are bound from the item by the adapter's bind method before the
            // statement executes.
            this.insertAdapter.insert(item);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    // Suspending delete of every row for one card, catalog type and store; rows in other stores or
    // catalogs for the same card stay.
    @Override
    public Object clearCart(String cardNumber, String catalogType, String storeId,
            Continuation<? super Unit> $completion) {
        // The true flag asks CoroutinesRoom to run the callable in a transaction context, and the
        // callable also opens its own transaction around the delete.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Takes the shared DELETE. When it is already in use by another call, Room hands
                // out a separate statement, so concurrent calls do not overwrite each other's
                // bindings.
                final SupportSQLiteStatement _stmt = deleteStatement.acquire();
                int _argIndex = 1;
                if (cardNumber == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, cardNumber);
                }
                _argIndex = 2;
                if (catalogType == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, catalogType);
                }
                _argIndex = 3;
                // A null storeId binds NULL, and because the SQL uses IS it clears rows that have
                // no store, for example a cart whose items were saved with storeId null.
                if (storeId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, storeId);
                }
                // The transaction is begun after binding; the delete is committed only if
                // executeUpdateDelete returns without throwing.
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Returning the statement after the transaction ends lets the next clearCart
                    // reuse it.
                    deleteStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    // Suspending read of every row in one scoped cart, returned as a list that is empty, not null,
    // when the cart has no rows.
    @Override
    public Object getCartItems(String cardNumber, String catalogType, String storeId,
            Continuation<? super List<CartItem>> $completion) {
        // Same filter as clearCart and observeCartItems, so the list returned here is exactly the
        // set of rows clearCart would delete for the same arguments.
        final String _sql = "SELECT * FROM CartItem WHERE cardNumber = ? AND catalog_type = ? AND storeId IS ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (cardNumber == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cardNumber);
        }
        _argIndex = 2;
        if (catalogType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, catalogType);
        }
        _argIndex = 3;
        if (storeId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, storeId);
        }
        // As in getCartItemByVariant, cancelling the calling coroutine cancels the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<CartItem>>() {
            @Override
            public List<CartItem> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
                    final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumber");
                    final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
                    final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
                    final int _cursorIndexOfVariantId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantId");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
                    final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryType");
                    final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
                    final int _cursorIndexOfItemImage = CursorUtil.getColumnIndexOrThrow(_cursor, "itemIcon");
                    final int _cursorIndexOfVariantName = CursorUtil.getColumnIndexOrThrow(_cursor, "variantName");
                    final int _cursorIndexOfSingleVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "singleVariant");
                    final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
                    final int _cursorIndexOfFixedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "fixedPrice");
                    final int _cursorIndexOfCustomPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "customPrice");
                    final int _cursorIndexOfConvertedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "convertedPrice");
                    final int _cursorIndexOfAllowedBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "allowedBalance");
                    final int _cursorIndexOfMaxBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "maxBuy");
                    final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
                    final int _cursorIndexOfCatalogType = CursorUtil.getColumnIndexOrThrow(_cursor, "catalog_type");
                    final int _cursorIndexOfIsDigital = CursorUtil.getColumnIndexOrThrow(_cursor, "isDigital");
                    final int _cursorIndexOfStock = CursorUtil.getColumnIndexOrThrow(_cursor, "stock");
                    final int _cursorIndexOfShippingMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingMethod");
                    final int _cursorIndexOfCatalogCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogCategoryId");
                    final int _cursorIndexOfCatalogId = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogId");
                    final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
                    final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
                    final int _cursorIndexOfGosendVendor = CursorUtil.getColumnIndexOrThrow(_cursor, "gosendVendor");
                    final int _cursorIndexOfSicepatvendor = CursorUtil.getColumnIndexOrThrow(_cursor, "sicepatvendor");
                    final int _cursorIndexOfItemBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "itemBrand");
                    // Capacity is preset from the row count so the list does not regrow while rows
                    // are added.
                    final List<CartItem> _result = new ArrayList<CartItem>(_cursor.getCount());
                    // Each loop turn maps the current cursor row into one CartItem, with the same
                    // conversions and null rules as in getCartItemByVariant.
                    while (_cursor.moveToNext()) {
                        final CartItem _item;
                        final String _tmpMId;
                        if (_cursor.isNull(_cursorIndexOfMId)) {
                            _tmpMId = null;
                        } else {
                            _tmpMId = _cursor.getString(_cursorIndexOfMId);
                        }
                        final String _tmpCardNumber;
                        if (_cursor.isNull(_cursorIndexOfCardNumber)) {
                            _tmpCardNumber = null;
                        } else {
                            _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
                        }
                        final String _tmpItemId;
                        if (_cursor.isNull(_cursorIndexOfItemId)) {
                            _tmpItemId = null;
                        } else {
                            _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
                        }
                        final String _tmpItemName;
                        if (_cursor.isNull(_cursorIndexOfItemName)) {
                            _tmpItemName = null;
                        } else {
                            _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
                        }
                        final String _tmpVariantId;
                        if (_cursor.isNull(_cursorIndexOfVariantId)) {
                            _tmpVariantId = null;
                        } else {
                            _tmpVariantId = _cursor.getString(_cursorIndexOfVariantId);
                        }
                        final String _tmpCategoryId;
                        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                            _tmpCategoryId = null;
                        } else {
                            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                        }
                        final String _tmpCategoryName;
                        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                            _tmpCategoryName = null;
                        } else {
                            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                        }
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfCategoryType)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfCategoryType);
                        }
                        final Category.CategoryType _tmpCategoryType;
                        // One row whose category type does not decode aborts the whole call with
                        // IllegalStateException; no partial list is returned.
                        _tmpCategoryType = CartItem.CartItemEnums.INSTANCE.fromValue(_tmp);
                        if (_tmpCategoryType == null) {
                            throw new IllegalStateException("Expected non-null com.eldarel.wallet.common.catalog.model.Category.CategoryType, but it was null.");
                        }
                        final String _tmpStoreId;
                        if (_cursor.isNull(_cursorIndexOfStoreId)) {
                            _tmpStoreId = null;
                        } else {
                            _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
                        }
                        final String _tmpItemImage;
                        if (_cursor.isNull(_cursorIndexOfItemImage)) {
                            _tmpItemImage = null;
                        } else {
                            _tmpItemImage = _cursor.getString(_cursorIndexOfItemImage);
                        }
                        final String _tmpVariantName;
                        if (_cursor.isNull(_cursorIndexOfVariantName)) {
                            _tmpVariantName = null;
                        } else {
                            _tmpVariantName = _cursor.getString(_cursorIndexOfVariantName);
                        }
                        final Boolean _tmpSingleVariant;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfSingleVariant)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfSingleVariant);
                        }
                        if (_tmp_1 == null) {
                            _tmpSingleVariant = null;
                        } else {
                            _tmpSingleVariant = _tmp_1 != 0;
                        }
                        final int _tmpQuantity;
                        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                        final Double _tmpFixedPrice;
                        if (_cursor.isNull(_cursorIndexOfFixedPrice)) {
                            _tmpFixedPrice = null;
                        } else {
                            _tmpFixedPrice = _cursor.getDouble(_cursorIndexOfFixedPrice);
                        }
                        final Double _tmpCustomPrice;
                        if (_cursor.isNull(_cursorIndexOfCustomPrice)) {
                            _tmpCustomPrice = null;
                        } else {
                            _tmpCustomPrice = _cursor.getDouble(_cursorIndexOfCustomPrice);
                        }
                        final Double _tmpConvertedPrice;
                        if (_cursor.isNull(_cursorIndexOfConvertedPrice)) {
                            _tmpConvertedPrice = null;
                        } else {
                            _tmpConvertedPrice = _cursor.getDouble(_cursorIndexOfConvertedPrice);
                        }
                        final List<String> _tmpAllowedBalance;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfAllowedBalance)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfAllowedBalance);
                        }
                        final List<String> _tmp_3;
                        _tmp_3 = converters.stringListFromJson(_tmp_2);
                        if (_tmp_3 == null) {
                            throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
                        } else {
                            _tmpAllowedBalance = _tmp_3;
                        }
                        final Integer _tmpMaxBuy;
                        if (_cursor.isNull(_cursorIndexOfMaxBuy)) {
                            _tmpMaxBuy = null;
                        } else {
                            _tmpMaxBuy = _cursor.getInt(_cursorIndexOfMaxBuy);
                        }
                        final Double _tmpWeight;
                        if (_cursor.isNull(_cursorIndexOfWeight)) {
                            _tmpWeight = null;
                        } else {
                            _tmpWeight = _cursor.getDouble(_cursorIndexOfWeight);
                        }
                        final CatalogType _tmpCatalogType;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfCatalogType)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfCatalogType);
                        }
                        _tmpCatalogType = converters.typeFromString(_tmp_4);
                        final boolean _tmpIsDigital;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsDigital);
                        _tmpIsDigital = _tmp_5 != 0;
                        final CartItem.StockStatus _tmpStock;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfStock)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfStock);
                        }
                        _tmpStock = CartItem.StockStatus.StockStatusEnums.INSTANCE.decode(_tmp_6);
                        final List<String> _tmpShippingMethod;
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfShippingMethod)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfShippingMethod);
                        }
                        final List<String> _tmp_8;
                        _tmp_8 = converters.stringListFromJson(_tmp_7);
                        if (_tmp_8 == null) {
                            throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
                        } else {
                            _tmpShippingMethod = _tmp_8;
                        }
                        final String _tmpCatalogCategoryId;
                        if (_cursor.isNull(_cursorIndexOfCatalogCategoryId)) {
                            _tmpCatalogCategoryId = null;
                        } else {
                            _tmpCatalogCategoryId = _cursor.getString(_cursorIndexOfCatalogCategoryId);
                        }
                        final String _tmpCatalogId;
                        if (_cursor.isNull(_cursorIndexOfCatalogId)) {
                            _tmpCatalogId = null;
                        } else {
                            _tmpCatalogId = _cursor.getString(_cursorIndexOfCatalogId);
                        }
                        final String _tmpNotes;
                        if (_cursor.isNull(_cursorIndexOfNotes)) {
                            _tmpNotes = null;
                        } else {
                            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                        }
                        final Item.ItemType _tmpItemType;
                        final String _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfItemType)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getString(_cursorIndexOfItemType);
                        }
                        _tmpItemType = converters.rawFromString(_tmp_9);
                        final String _tmpGosendVendor;
                        if (_cursor.isNull(_cursorIndexOfGosendVendor)) {
                            _tmpGosendVendor = null;
                        } else {
                            _tmpGosendVendor = _cursor.getString(_cursorIndexOfGosendVendor);
                        }
                        final String _tmpSicepatvendor;
                        if (_cursor.isNull(_cursorIndexOfSicepatvendor)) {
                            _tmpSicepatvendor = null;
                        } else {
                            _tmpSicepatvendor = _cursor.getString(_cursorIndexOfSicepatvendor);
                        }
                        final String _tmpItemBrand;
                        if (_cursor.isNull(_cursorIndexOfItemBrand)) {
                            _tmpItemBrand = null;
                        } else {
                            _tmpItemBrand = _cursor.getString(_cursorIndexOfItemBrand);
                        }
                        // The itemIcon value is passed in the tenth constructor position, as in
                        // the single-row reader.
                        _item = new CartItem(_tmpMId,_tmpCardNumber,_tmpItemId,_tmpItemName,_tmpVariantId,_tmpCategoryId,_tmpCategoryName,_tmpCategoryType,_tmpStoreId,_tmpItemImage,_tmpVariantName,_tmpSingleVariant,_tmpQuantity,_tmpFixedPrice,_tmpCustomPrice,_tmpConvertedPrice,_tmpAllowedBalance,_tmpMaxBuy,_tmpWeight,_tmpCatalogType,_tmpIsDigital,_tmpStock,_tmpShippingMethod,_tmpCatalogCategoryId,_tmpCatalogId,_tmpNotes,_tmpItemType,_tmpGosendVendor,_tmpSicepatvendor,_tmpItemBrand);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The pooled query is returned once, after the only run of this one-shot
                    // query.
                    _statement.release();
                }
            }
        }, $completion);
    }

    // Returns a Flow that emits the scoped cart list and emits again whenever Room reports a
    // change to the CartItem table, including writes to other carts in that table. The query is
    // bound once here and reused for every re-run.
    @Override
    public Flow<List<CartItem>> observeCartItems(String cardNumber, String catalogType,
            String storeId) {
        final String _sql = "SELECT * FROM CartItem WHERE cardNumber = ? AND catalog_type = ? AND storeId IS ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (cardNumber == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cardNumber);
        }
        _argIndex = 2;
        if (catalogType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, catalogType);
        }
        _argIndex = 3;
        if (storeId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, storeId);
        }
        // The table-name array tells Room which table's invalidations trigger a re-query; the
        // false flag runs each query outside a transaction.
        return CoroutinesRoom.createFlow(database, false, new String[] {"CartItem"}, new Callable<List<CartItem>>() {
            @Override
            public List<CartItem> call() throws Exception {
                // This callable can run many times over the life of the Flow, once per emission,
                // so it closes the cursor each time but keeps the bound statement.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
                    final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumber");
                    final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
                    final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
                    final int _cursorIndexOfVariantId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantId");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
                    final int _cursorIndexOfCategoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryType");
                    final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
                    final int _cursorIndexOfItemImage = CursorUtil.getColumnIndexOrThrow(_cursor, "itemIcon");
                    final int _cursorIndexOfVariantName = CursorUtil.getColumnIndexOrThrow(_cursor, "variantName");
                    final int _cursorIndexOfSingleVariant = CursorUtil.getColumnIndexOrThrow(_cursor, "singleVariant");
                    final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
                    final int _cursorIndexOfFixedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "fixedPrice");
                    final int _cursorIndexOfCustomPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "customPrice");
                    final int _cursorIndexOfConvertedPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "convertedPrice");
                    final int _cursorIndexOfAllowedBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "allowedBalance");
                    final int _cursorIndexOfMaxBuy = CursorUtil.getColumnIndexOrThrow(_cursor, "maxBuy");
                    final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
                    final int _cursorIndexOfCatalogType = CursorUtil.getColumnIndexOrThrow(_cursor, "catalog_type");
                    final int _cursorIndexOfIsDigital = CursorUtil.getColumnIndexOrThrow(_cursor, "isDigital");
                    final int _cursorIndexOfStock = CursorUtil.getColumnIndexOrThrow(_cursor, "stock");
                    final int _cursorIndexOfShippingMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingMethod");
                    final int _cursorIndexOfCatalogCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogCategoryId");
                    final int _cursorIndexOfCatalogId = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogId");
                    final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
                    final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "itemType");
                    final int _cursorIndexOfGosendVendor = CursorUtil.getColumnIndexOrThrow(_cursor, "gosendVendor");
                    final int _cursorIndexOfSicepatvendor = CursorUtil.getColumnIndexOrThrow(_cursor, "sicepatvendor");
                    final int _cursorIndexOfItemBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "itemBrand");
                    // Same row mapping as getCartItems; an empty cart emits an empty list.
                    final List<CartItem> _result = new ArrayList<CartItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CartItem _item;
                        final String _tmpMId;
                        if (_cursor.isNull(_cursorIndexOfMId)) {
                            _tmpMId = null;
                        } else {
                            _tmpMId = _cursor.getString(_cursorIndexOfMId);
                        }
                        final String _tmpCardNumber;
                        if (_cursor.isNull(_cursorIndexOfCardNumber)) {
                            _tmpCardNumber = null;
                        } else {
                            _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
                        }
                        final String _tmpItemId;
                        if (_cursor.isNull(_cursorIndexOfItemId)) {
                            _tmpItemId = null;
                        } else {
                            _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
                        }
                        final String _tmpItemName;
                        if (_cursor.isNull(_cursorIndexOfItemName)) {
                            _tmpItemName = null;
                        } else {
                            _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
                        }
                        final String _tmpVariantId;
                        if (_cursor.isNull(_cursorIndexOfVariantId)) {
                            _tmpVariantId = null;
                        } else {
                            _tmpVariantId = _cursor.getString(_cursorIndexOfVariantId);
                        }
                        final String _tmpCategoryId;
                        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                            _tmpCategoryId = null;
                        } else {
                            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                        }
                        final String _tmpCategoryName;
                        if (_cursor.isNull(_cursorIndexOfCategoryName)) {
                            _tmpCategoryName = null;
                        } else {
                            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
                        }
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfCategoryType)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfCategoryType);
                        }
                        final Category.CategoryType _tmpCategoryType;
                        // A row that cannot decode its category type makes the query throw, and
                        // that exception reaches the Flow's collector.
                        _tmpCategoryType = CartItem.CartItemEnums.INSTANCE.fromValue(_tmp);
                        if (_tmpCategoryType == null) {
                            throw new IllegalStateException("Expected non-null com.eldarel.wallet.common.catalog.model.Category.CategoryType, but it was null.");
                        }
                        final String _tmpStoreId;
                        if (_cursor.isNull(_cursorIndexOfStoreId)) {
                            _tmpStoreId = null;
                        } else {
                            _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
                        }
                        final String _tmpItemImage;
                        if (_cursor.isNull(_cursorIndexOfItemImage)) {
                            _tmpItemImage = null;
                        } else {
                            _tmpItemImage = _cursor.getString(_cursorIndexOfItemImage);
                        }
                        final String _tmpVariantName;
                        if (_cursor.isNull(_cursorIndexOfVariantName)) {
                            _tmpVariantName = null;
                        } else {
                            _tmpVariantName = _cursor.getString(_cursorIndexOfVariantName);
                        }
                        final Boolean _tmpSingleVariant;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfSingleVariant)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfSingleVariant);
                        }
                        if (_tmp_1 == null) {
                            _tmpSingleVariant = null;
                        } else {
                            _tmpSingleVariant = _tmp_1 != 0;
                        }
                        final int _tmpQuantity;
                        _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
                        final Double _tmpFixedPrice;
                        if (_cursor.isNull(_cursorIndexOfFixedPrice)) {
                            _tmpFixedPrice = null;
                        } else {
                            _tmpFixedPrice = _cursor.getDouble(_cursorIndexOfFixedPrice);
                        }
                        final Double _tmpCustomPrice;
                        if (_cursor.isNull(_cursorIndexOfCustomPrice)) {
                            _tmpCustomPrice = null;
                        } else {
                            _tmpCustomPrice = _cursor.getDouble(_cursorIndexOfCustomPrice);
                        }
                        final Double _tmpConvertedPrice;
                        if (_cursor.isNull(_cursorIndexOfConvertedPrice)) {
                            _tmpConvertedPrice = null;
                        } else {
                            _tmpConvertedPrice = _cursor.getDouble(_cursorIndexOfConvertedPrice);
                        }
                        final List<String> _tmpAllowedBalance;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfAllowedBalance)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfAllowedBalance);
                        }
                        final List<String> _tmp_3;
                        _tmp_3 = converters.stringListFromJson(_tmp_2);
                        if (_tmp_3 == null) {
                            throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
                        } else {
                            _tmpAllowedBalance = _tmp_3;
                        }
                        final Integer _tmpMaxBuy;
                        if (_cursor.isNull(_cursorIndexOfMaxBuy)) {
                            _tmpMaxBuy = null;
                        } else {
                            _tmpMaxBuy = _cursor.getInt(_cursorIndexOfMaxBuy);
                        }
                        final Double _tmpWeight;
                        if (_cursor.isNull(_cursorIndexOfWeight)) {
                            _tmpWeight = null;
                        } else {
                            _tmpWeight = _cursor.getDouble(_cursorIndexOfWeight);
                        }
                        final CatalogType _tmpCatalogType;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfCatalogType)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfCatalogType);
                        }
                        _tmpCatalogType = converters.typeFromString(_tmp_4);
                        final boolean _tmpIsDigital;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsDigital);
                        _tmpIsDigital = _tmp_5 != 0;
                        final CartItem.StockStatus _tmpStock;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfStock)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfStock);
                        }
                        _tmpStock = CartItem.StockStatus.StockStatusEnums.INSTANCE.decode(_tmp_6);
                        final List<String> _tmpShippingMethod;
                        final String _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfShippingMethod)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getString(_cursorIndexOfShippingMethod);
                        }
                        final List<String> _tmp_8;
                        _tmp_8 = converters.stringListFromJson(_tmp_7);
                        if (_tmp_8 == null) {
                            throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
                        } else {
                            _tmpShippingMethod = _tmp_8;
                        }
                        final String _tmpCatalogCategoryId;
                        if (_cursor.isNull(_cursorIndexOfCatalogCategoryId)) {
                            _tmpCatalogCategoryId = null;
                        } else {
                            _tmpCatalogCategoryId = _cursor.getString(_cursorIndexOfCatalogCategoryId);
                        }
                        final String _tmpCatalogId;
                        if (_cursor.isNull(_cursorIndexOfCatalogId)) {
                            _tmpCatalogId = null;
                        } else {
                            _tmpCatalogId = _cursor.getString(_cursorIndexOfCatalogId);
                        }
                        final String _tmpNotes;
                        if (_cursor.isNull(_cursorIndexOfNotes)) {
                            _tmpNotes = null;
                        } else {
                            _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                        }
                        final Item.ItemType _tmpItemType;
                        final String _tmp_9;
                        if (_cursor.isNull(_cursorIndexOfItemType)) {
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = _cursor.getString(_cursorIndexOfItemType);
                        }
                        _tmpItemType = converters.rawFromString(_tmp_9);
                        final String _tmpGosendVendor;
                        if (_cursor.isNull(_cursorIndexOfGosendVendor)) {
                            _tmpGosendVendor = null;
                        } else {
                            _tmpGosendVendor = _cursor.getString(_cursorIndexOfGosendVendor);
                        }
                        final String _tmpSicepatvendor;
                        if (_cursor.isNull(_cursorIndexOfSicepatvendor)) {
                            _tmpSicepatvendor = null;
                        } else {
                            _tmpSicepatvendor = _cursor.getString(_cursorIndexOfSicepatvendor);
                        }
                        final String _tmpItemBrand;
                        if (_cursor.isNull(_cursorIndexOfItemBrand)) {
                            _tmpItemBrand = null;
                        } else {
                            _tmpItemBrand = _cursor.getString(_cursorIndexOfItemBrand);
                        }
                        _item = new CartItem(_tmpMId,_tmpCardNumber,_tmpItemId,_tmpItemName,_tmpVariantId,_tmpCategoryId,_tmpCategoryName,_tmpCategoryType,_tmpStoreId,_tmpItemImage,_tmpVariantName,_tmpSingleVariant,_tmpQuantity,_tmpFixedPrice,_tmpCustomPrice,_tmpConvertedPrice,_tmpAllowedBalance,_tmpMaxBuy,_tmpWeight,_tmpCatalogType,_tmpIsDigital,_tmpStock,_tmpShippingMethod,_tmpCatalogCategoryId,_tmpCatalogId,_tmpNotes,_tmpItemType,_tmpGosendVendor,_tmpSicepatvendor,_tmpItemBrand);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. Releasing the statement after the first
                    // emission would leave later re-queries without their bound arguments.
                    _cursor.close();
                }
            }

            // The shared statement is released only when the callable object is garbage collected,
            // because the Flow may re-run the query until then.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Blocking bulk write of all given items in one transaction, so either every row is written or
    // none is. Rows already in the table that are not in the list are left in place, not removed.
    @Override
    public void replaceCart(List<CartItem> items) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Each item goes through the same insert-or-replace statement, so an item whose key
            // matches an existing row, or an earlier item in the list, overwrites it. An empty
            // list writes nothing and still commits.
            this.insertAdapter.insert(items);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    // Returns a Flow of the total quantity across one scoped cart, re-emitted whenever the
    // CartItem table changes.
    @Override
    public Flow<Integer> observeCartCount(String cardNumber, String catalogType,
            String storeId) {
        // SUM over no rows gives NULL, which IfNull turns into 0. For example, rows with quantity
        // 2 and 3 give 5, and an empty cart gives 0 rather than NULL.
        final String _sql = "SELECT IfNull(SUM(quantity), 0) FROM CartItem WHERE cardNumber = ? AND catalog_type = ? AND storeId IS ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (cardNumber == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cardNumber);
        }
        _argIndex = 2;
        if (catalogType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, catalogType);
        }
        _argIndex = 3;
        if (storeId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, storeId);
        }
        // Re-runs the count after each change to CartItem, including writes to rows of other cards
        // or stores that leave this total unchanged.
        return CoroutinesRoom.createFlow(database, false, new String[] {"CartItem"}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    // An aggregate query without GROUP BY returns exactly one row, so the first
                    // row holds the total.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        // Reads the only column by position, since the expression has no column
                        // name to look up.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        // Covers a cursor with no row, which the aggregate above does not produce.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // As with observeCartItems, the bound statement is released only when this callable is
            // collected, because every emission re-runs it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}

/*
 * Stores a per-user shopping cart in the SQLite table shopcart and reads it back as
 * ShoppingCartEntity objects. The constructor opens the user's database through DBTransfer, and
 * every method then works on that one shared handle until closeDB closes it. addCart builds on
 * queryCart, updateCart and getRecordNum: it first tries to raise the quantity of an existing row,
 * and inserts a new row only when no row was updated. Reads map each row's nine columns onto an
 * entity by column name.
 */
package com.miterix.artglitter.dbtools;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.miterix.artglitter.http.HttpCallback;
import com.miterix.artglitter.model.Entity.ShoppingCartEntity;
import com.miterix.artglitter.model.Http.ArtGlitterHttpLogic;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库操作对象
 */
public class DBManager {
    /**
     * Kept so addCart can reach SharedPreferences when it records the server time.
     */
    private Context context;
    private static final String TABLE_NAME = "shopcart";
    /**
     * Opened once per instance and stays open until closeDB, after which the other methods cannot
     * use it.
     */
    private SQLiteDatabase db;

    public DBManager(Context context, String userID) {
        this.context = context;
        // The database file lives under a folder named by userID, so each user gets a separate
        // cart.
        this.db = new DBTransfer().openDatebase(context, userID);
    }

    //加入购物车
    public boolean addCart(ShoppingCartEntity scEntity) {
        // queryCart returns an entity even when no row matches, so this branch runs for every
        // goods ID; for a new item the update matches no row, returns 0, and control falls through
        // to the insert below.
        if (queryCart(scEntity.getGoodsID()) != null) {
            // Example: a stored goodsnum of 2 becomes 3; the goodsnum carried by scEntity is not
            // used on this path.
            int goodsNum = queryCart(scEntity.getGoodsID()).getGoodsnum() + 1;
            int result = updateCart(scEntity.getGoodsID(), goodsNum);
            if (result > 0) {
                return true;
            }
        }

        // 购物车为空时，记录服务器时间
        if (getRecordNum() == 0) {
            // The reply's data is stored as text under the key "servertime" in the private
            // "servertime" preferences file; a failed request leaves any earlier value in place.
            ArtGlitterHttpLogic.getInstance().getServerTime(new HttpCallback() {

                @Override
                public void onSuccess(Object data) {
                    String serverTime = data.toString();
                    SharedPreferences sp = context.getSharedPreferences("servertime", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("servertime", serverTime);
                    // commit writes synchronously, and its boolean result is ignored.
                    editor.commit();
                }

                @Override
                public void onFailed(String error) {
                }
            });
        }

        // A new row takes the quantity carried by the entity itself, not a fixed 1.
        ContentValues cv = new ContentValues();
        cv.put("goodsID", scEntity.getGoodsID());
        cv.put("goodsName", scEntity.getGoodsName());
        cv.put("goodsPic", scEntity.getGoodsPic());
        cv.put("goodsnum", scEntity.getGoodsnum());
        cv.put("goodsTotal", scEntity.getGoodsTotal());
        cv.put("goodsPrice", scEntity.getGoodsPrice());
        cv.put("goodsType", scEntity.getGoodsType());
        cv.put("goodsPeriod", scEntity.getGoodsPeriod());
        cv.put("codeID", scEntity.getCodeID());

        // insert returns the new row ID, or -1 on error, so only a positive ID counts as success.
        long row = db.insert(TABLE_NAME, null, cv);
        if (row > 0) {
            return true;
        } else {
            return false;
        }
    }

    //更新购物车(传入id，查找对应的商品)
    public int updateCart(int goodsID, int goodsnum) {
        ContentValues cv = new ContentValues();
        cv.put("goodsnum", goodsnum);
        String whereclause = "goodsID=?";
        String[] whereArgs = new String[]{String.valueOf(goodsID)};
        // Returns the number of rows changed; 0 means no row has this goodsID.
        int result = db.update(TABLE_NAME, cv, whereclause, whereArgs);
        return result;
    }

    //删除购物车中的某特定商品(根据id删除)
    public boolean deleteCart(int goodsID) {
        // Returns false when no row with this goodsID existed.
        int result = db.delete(TABLE_NAME, "goodsID=?", new String[]{String.valueOf(goodsID)});
        if (result > 0) {
            return true;
        } else {
            return false;
        }
    }

    //从数据库中获取购物车数据列表
    public List<ShoppingCartEntity> queryCartList() {
        List<ShoppingCartEntity> carts = new ArrayList<ShoppingCartEntity>();
        // The cursor is closed below, after every row has been read.
        Cursor cursor = queryCursor();
        while (cursor.moveToNext()) {
            ShoppingCartEntity scEntity = new ShoppingCartEntity();
            // Columns are looked up by name, so the table must have each of these nine columns.
            scEntity.setGoodsID(cursor.getInt(cursor.getColumnIndex("goodsID")));
            scEntity.setGoodsName(cursor.getString(cursor.getColumnIndex("goodsName")));
            scEntity.setGoodsPic(cursor.getString(cursor.getColumnIndex("goodsPic")));
            scEntity.setGoodsnum(cursor.getInt(cursor.getColumnIndex("goodsnum")));
            scEntity.setGoodsTotal(cursor.getInt(cursor.getColumnIndex("goodsTotal")));
            scEntity.setGoodsPrice(cursor.getString(cursor.getColumnIndex("goodsPrice")));
            scEntity.setGoodsType(cursor.getInt(cursor.getColumnIndex("goodsType")));
            scEntity.setGoodsPeriod(cursor.getString(cursor.getColumnIndex("goodsPeriod")));
            scEntity.setCodeID(cursor.getString(cursor.getColumnIndex("codeID")));
            carts.add(scEntity);
        }
        cursor.close();

        return carts;
    }

    /**
     * Returns an open cursor over all rows; the caller must close it.
     */
    public Cursor queryCursor() {
        Cursor cursor = db.rawQuery("select * from shopcart", null);
        return cursor;
    }

    //传入id查询对应的商品
    public ShoppingCartEntity queryCart(int goodsID) {
        // When no row matches, this fresh entity is returned unchanged rather than null.
        ShoppingCartEntity scEntity = new ShoppingCartEntity();

        Cursor cursor = db.rawQuery("select * from shopcart where goodsID=?", new String[]{String.valueOf(goodsID)});
        // Only the first matching row is read if goodsID appears more than once.
        if (cursor.moveToNext()) {
            scEntity.setGoodsID(cursor.getInt(cursor.getColumnIndex("goodsID")));
            scEntity.setGoodsName(cursor.getString(cursor.getColumnIndex("goodsName")));
            scEntity.setGoodsPic(cursor.getString(cursor.getColumnIndex("goodsPic")));
            scEntity.setGoodsnum(cursor.getInt(cursor.getColumnIndex("goodsnum")));
            scEntity.setGoodsTotal(cursor.getInt(cursor.getColumnIndex("goodsTotal")));
            scEntity.setGoodsPrice(cursor.getString(cursor.getColumnIndex("goodsPrice")));
            scEntity.setGoodsType(cursor.getInt(cursor.getColumnIndex("goodsType")));
            scEntity.setGoodsPeriod(cursor.getString(cursor.getColumnIndex("goodsPeriod")));
            scEntity.setCodeID(cursor.getString(cursor.getColumnIndex("codeID")));
        }
        cursor.close();
        return scEntity;
    }

    public void closeDB() {
        db.close();
    }

    /**
     * Empties the whole table; returns false if it was already empty, since no rows were deleted.
     */
    public boolean deletedata() {
        int result = db.delete(TABLE_NAME, null, null);
        if (result > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Counts rows by loading every row into a cursor; 0 means the cart is empty.
     */
    public int getRecordNum() {
        Cursor cursor = db.rawQuery("select * from shopcart", null);
        int record = cursor.getCount();
        cursor.close();
        return record;
    }
}

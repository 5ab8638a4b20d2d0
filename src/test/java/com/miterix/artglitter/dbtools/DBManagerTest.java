/*
 * Tests the shopping-cart store in DBManager under Robolectric. Each test begins by deleting the
 * shopcart.db3 file under the dbtest folder, so row counts start from that file being absent.
 * Adds, queries, updates and deletes all go through one DBManager instance, and the test checks
 * their return values and the rows read back. The second test removes the whole app data folder
 * before building a new manager, so that manager must create its cart without the folder already
 * being there.
 */
package com.miterix.artglitter.dbtools;

import android.content.Context;

import com.miterix.artglitter.TestSupport;
import com.miterix.artglitter.model.Entity.ShoppingCartEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {
    private Context context;
    private DBManager db;

    @Before
    public void setUp() {
        TestSupport.server();
        context = RuntimeEnvironment.getApplication();
        // File.delete returns false when the file is absent, such as on a first run, and that
        // result is deliberately ignored.
        new File("/data/data/com.miterix.artglitter/dbtest/shopcart.db3").delete();
        db = new DBManager(context, "dbtest");
    }

    /**
     * Builds a cart row in which the id drives the name, picture and code, so goods(1, …) has code
     * "c1". The quantity starts at 1, so adding the same id twice is expected to leave a quantity
     * of 2.
     */
    private static ShoppingCartEntity goods(int id, String period) {
        ShoppingCartEntity e = new ShoppingCartEntity();
        e.setGoodsID(id);
        e.setGoodsName("goods " + id);
        e.setGoodsPic("http://img.artglitter.example/" + id + ".png");
        e.setGoodsnum(1);
        e.setGoodsTotal(50);
        e.setGoodsPrice("100");
        e.setGoodsType(0);
        e.setGoodsPeriod(period);
        e.setCodeID("c" + id);
        return e;
    }

    @Test
    public void cartRowsAreAddedCountedUpdatedAndDeleted() {
        // Three adds leave only two rows, and row 1 has a quantity of 2. A repeated goods id
        // therefore raises goodsnum on the existing row instead of inserting a second one, and it
        // keeps the row's period and code.
        assertTrue(db.addCart(goods(1, "3")));
        assertTrue(db.addCart(goods(1, "3")));
        assertTrue(db.addCart(goods(2, "7")));
        assertEquals(2, db.getRecordNum());
        ShoppingCartEntity first = db.queryCart(1);
        assertEquals(2, first.getGoodsnum());
        assertEquals("3", first.getGoodsPeriod());
        assertEquals("c1", first.getCodeID());

        // updateCart returns the number of rows it changed: one row, for goods 2, whose quantity
        // becomes 9. The list is then expected to hold goods 2 at index 1, after goods 1.
        assertEquals(1, db.updateCart(2, 9));
        List<ShoppingCartEntity> list = db.queryCartList();
        assertEquals(9, list.get(1).getGoodsnum());
        assertEquals("7", list.get(1).getGoodsPeriod());

        // A second delete of the same id reports false. A query for an id that is gone returns an
        // entity with empty fields, not null.
        assertTrue(db.deleteCart(1));
        assertFalse(db.deleteCart(1));
        assertNull(db.queryCart(1).getGoodsName());
        // deletedata clears every row and returns false when there is nothing left to delete.
        assertTrue(db.deletedata());
        assertEquals(0, db.getRecordNum());
        assertFalse(db.deletedata());
    }

    @Test
    public void aCartIsMadeWhereTheAppFolderIsNotYet() throws Exception {
        // The open manager is closed before its files are removed from under it.
        db.closeDB();
        try (Stream<Path> files = Files.walk(Paths.get("/data/data/com.miterix.artglitter"))) {
            // Reverse order puts children before their parent directories, because File.delete
            // cannot remove a directory that is not empty.
            files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        }
        db = new DBManager(context, "dbtest");
        assertTrue(db.addCart(goods(1, "3")));
        assertEquals(1, db.getRecordNum());
    }
}

/*
 * Fills a DatabaseHelper's factories from JSON shaped like the server's, parsed with Gson, and
 * reads the rows back through the lookups the screens use. Each test gets a new helper in @Before,
 * and its Realm is closed in @After. fillAll loads every table, and some rows are listed out of
 * order, so the tests can assert the order the reads return. The tests cover lookups on filled
 * tables, misses that give null or an empty list, detached copies against replace-by-id writes,
 * and isEmpty turning true after one table is emptied.
 */
package ua.sylevio.datamodule.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.Realm;
import io.realm.RealmList;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import ua.sylevio.datamodule.model.ZakonCategory;
import ua.sylevio.datamodule.model.ZakonItem;
import ua.sylevio.datamodule.model.location.LocationItem;
import ua.sylevio.datamodule.model.mark.MarkCategory;
import ua.sylevio.datamodule.model.mark.MarksItem;
import ua.sylevio.datamodule.model.pdd.PddCategory;
import ua.sylevio.datamodule.model.pdd.PddItem;
import ua.sylevio.datamodule.model.penalty.PenaltyItem;
import ua.sylevio.datamodule.model.znaki.ZnakiCategory;
import ua.sylevio.datamodule.model.znaki.ZnakiItem;

/** The content database as the download fills it (from the server's JSON) and the screens read it. */
public class DatabaseHelperTest {
    private final Gson gson = new Gson();
    private DatabaseHelper db;

    @Before
    public void open() {
        // Realm has to be initialised before the helper is built.
        Realm.init(null);
        db = new DatabaseHelper("uk", null);
    }

    @After
    public void close() {
        // Closing the Realm after each test lets the next test open its own helper.
        db.closeRealm();
    }

    private <T> List<T> list(String json, Class<T> type) {
        // Generic erasure rules out List<T>.class, so the list type is built at runtime; with it,
        // Gson makes elements of type T rather than maps.
        Type listType = TypeToken.getParameterized(List.class, type).getType();
        return gson.fromJson(json, listType);
    }

    private void fillAll() {
        // Category 2 is listed before category 1 here; the reads are expected to return them
        // sorted.
        db.getPddCategoryFactory().set(list("[{id:2,number:2,title:'Загальні обов’язки'},{id:1,number:1,title:'Загальні положення'}]", PddCategory.class));
        db.getPddItemFactory().set(list("[{id:12,pdd:1,number:2,text:'<p>1.2</p>'},{id:11,pdd:1,number:1,text:'<p>1.1</p>'},{id:21,pdd:2,number:1,text:'<p>2.1</p>'}]", PddItem.class));
        db.getMarksCategoryFactory().set(list("[{id:1,number:1,name:'Горизонтальна'},{id:2,number:2,name:'Вертикальна'}]", MarkCategory.class));
        // The row with thrid_number 1 is the third-level mark 1.1.1, which sits under 1.1.
        db.getMarksItemsFactory().set(list("[{id:5,category:1,second_number:2,name:'1.2',description:'Смуга руху'},"
                + "{id:4,category:1,second_number:1,name:'1.1',description:'Розділяє потоки'},"
                + "{id:6,category:1,second_number:1,thrid_number:1,name:'1.1.1',description:'Суцільна'}]", MarksItem.class));
        db.getZnakiCategoryFactory().set(list("[{id:1,number:1,name:'Попереджувальні'},{id:2,number:2,name:'Знаки пріоритету'}]", ZnakiCategory.class));
        db.getZnakiItemFactory().set(list("[{id:101,category:1,second_number:1,name:'Небезпечний поворот',description:'Поворот праворуч',image:'/img/1.1.png'},"
                + "{id:102,category:1,second_number:1,thrid_number:2,name:'Поворот ліворуч',description:'Ліворуч'},"
                + "{id:201,category:2,second_number:1,name:'Головна дорога',description:'Перевага'}]", ZnakiItem.class));
        db.getPenaltyFactory().set(list("[{id:2,article:'122',cost:'340',description:'Перевищення швидкості'},{id:1,article:'121',cost:'170',description:'Несправності'}]", PenaltyItem.class));
        db.getLocationsFactory().set(list("[{id:1,name:'Київ',mfo:'899998'},{id:2,name:'Львів',mfo:'899998'}]", LocationItem.class));
        // A law category carries its articles in a RealmList of its own and is stored as a single
        // object, not as a list.
        ZakonCategory zakon = gson.fromJson("{id:1,title:'Загальні положення',count:2}", ZakonCategory.class);
        // An empty RealmList is attached first and then filled from the parsed JSON array.
        zakon.setZakonItemList(new RealmList<>());
        zakon.getZakonItemList().addAll(list("[{text:'Стаття 1'},{text:'Стаття 2'}]", ZakonItem.class));
        db.getZakonFactory().set(zakon);
    }

    @Test
    public void factoriesGiveBackWhatTheDownloadStored() {
        // A freshly opened helper reports empty before anything is stored.
        assertTrue(db.isEmpty());
        fillAll();
        assertFalse(db.isEmpty());

        assertEquals("Загальні обов’язки", db.getPddCategoryFactory().getByNumber(2).getTitle());
        // Item 12 was stored before item 11, yet the category read returns 11 then 12, in
        // ascending order.
        assertEquals(Arrays.asList(11L, 12L), ids(db.getPddItemFactory().getFromCategory(1)));
        assertEquals("<p>1.2</p>", db.getPddItemFactory().get(1, 2).getText());

        assertEquals("Вертикальна", db.getMarksCategoryFactory().getByNumber(2).getName());
        // Category 1 returns all three marks, the third-level one included.
        assertEquals(3, db.getMarksItemsFactory().getFromCategory(1).size());
        // -1 as the third number picks the item without one; (1, 1, 1) picks 1.1.1 rather than
        // 1.1.
        assertEquals("1.2", db.getMarksItemsFactory().get(1, 2, -1).getName());
        assertEquals("1.1.1", db.getMarksItemsFactory().get(1, 1, 1).getName());
        // A search on the description text finds only the mark whose description matches.
        assertEquals(Arrays.asList(6L), markIds(db.getMarksItemsFactory().get("Суцільна")));

        assertEquals("Знаки пріоритету", db.getZnakiCategoryFactory().getByNumber(2).getName());
        assertEquals("Головна дорога", db.getZnakiItemFactory().getFromCategory(2).get(0).getName());
        assertEquals("Поворот ліворуч", db.getZnakiItemFactory().get(1, 1, 2).getName());
        assertEquals("/img/1.1.png", db.getZnakiItemFactory().get(101).getImage());

        // The penalty with article 121 (id 1) was stored second but comes back first.
        assertEquals("121", db.getPenaltyFactory().get().get(0).getArticle());
        assertEquals("Львів", db.getLocationsFactory().get(2).getName());
        assertEquals(2, db.getZakonFactory().get(1).getZakonItemList().size());
    }

    @Test
    public void lookupsMissNothingAndInventNothing() {
        fillAll();
        // A number that is not stored gives null, not an exception.
        assertNull(db.getPddItemFactory().get(1, 9));
        assertNull(db.getPddCategoryFactory().getByNumber(9));
        assertNull(db.getMarksItemsFactory().get(1, -1, -1));
        assertNull(db.getZnakiItemFactory().get(2, 1, 5));
        // The lowercase form of a stored description finds nothing, so the search is
        // case-sensitive.
        assertTrue(db.getMarksItemsFactory().get("суцільна").isEmpty());
    }

    @Test
    public void itemsHandedOutAreCopiesAndSetReplacesById() {
        fillAll();
        PddItem item = db.getPddItemFactory().get(11);
        item.setText("changed");
        // Changing the returned item leaves the stored row as it was, so get hands out a detached
        // copy.
        assertEquals("<p>1.1</p>", db.getPddItemFactory().get(11).getText());

        // set writes the changed copy over the row with the same id; the count stays at 3, so no
        // row is added.
        db.getPddItemFactory().set(item);
        assertEquals("changed", db.getPddItemFactory().get(11).getText());
        assertEquals(3, db.getPddItemFactory().get().size());
    }

    @Test
    public void oneEmptyTableMakesTheDatabaseEmpty() {
        fillAll();
        // The penalty rows are deleted through the helper's own Realm, inside a transaction,
        // because Realm allows writes only there.
        Realm realm = db.getRealm();
        realm.beginTransaction();
        realm.where(PenaltyItem.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        // Emptying just the penalty table is enough to make isEmpty report true.
        assertTrue(db.isEmpty());
    }

    /**
     * Lists the ids so that one equality check compares both the content and the order of a
     * result.
     */
    private static List<Long> ids(List<PddItem> items) {
        List<Long> ids = new ArrayList<>();
        for (PddItem item : items) {
            ids.add(item.getId());
        }
        return ids;
    }

    private static List<Long> markIds(List<MarksItem> items) {
        List<Long> ids = new ArrayList<>();
        for (MarksItem item : items) {
            ids.add(item.getId());
        }
        return ids;
    }
}

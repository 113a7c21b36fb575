/*
 * Exercises OrderItemDao against the same H2 server database, with DbUnit reloading the order_item
 * seed from an Excel sheet before each test. The constructor sets the connection details as system
 * properties so that DBTestCase can open its connection during setUp. The tests check the items
 * returned for an order and an empty result for an unknown order. They also read back an inserted
 * item through a query on its generated id, and check that an insert for a missing parent order
 * fails and leaves the table as seeded.
 */
package bookstore.dao;

import bookstore.data.OrderItem;

import java.util.List;

import org.dbunit.Assertion;
import org.dbunit.DBTestCase;
import org.dbunit.dataset.IDataSet;
import org.dbunit.dataset.ITable;
import org.dbunit.dataset.excel.XlsDataSet;

public class OrderItemDaoTest extends DBTestCase {

    OrderItemDao orderItemDao;

    public OrderItemDaoTest() {
        // JDBC接続情報
        System.setProperty("dbunit.driverClass", "org.h2.Driver");
        System.setProperty("dbunit.connectionUrl", "jdbc:h2:tcp://localhost/bookstore");
        System.setProperty("dbunit.username", "sa");
        System.setProperty("dbunit.password", "");
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        orderItemDao = new OrderItemDao();
    }

    @Override
    protected IDataSet getDataSet() throws Exception {
        // Excelからデータセットをロード
        return new XlsDataSet(getClass().getResource("./OrderItemDaoTest.xls").openStream());
    }

    /**
     * 注文idによる注文書籍の取得
     */
    public void testGetOrderItemList() throws Exception {
        List<OrderItem> result = orderItemDao.getOrderItemList(2);
        // Order 2 is seeded with four items, and the item with id 3 must come first in the
        // returned list.
        assertEquals(4, result.size());
        assertEquals(3, result.get(0).getId().intValue());
        assertEquals(2, result.get(0).getOrderId().intValue());
        assertEquals("月間DBマガジン", result.get(0).getBookTitle());
        assertEquals(1380, result.get(0).getPrice().intValue());
        assertEquals(3, result.get(0).getQuantity().intValue());
    }

    /**
     * 注文idによる注文書籍の取得：1件も該当なし
     */
    public void testGetOrderItemList_noRecord() throws Exception {
       List<OrderItem> result = orderItemDao.getOrderItemList(99);
       // An order with no items yields an empty list, not null.
       assertEquals(0, result.size());
    }

    /**
     * 注文書籍の発生
     * 　（自動採番される注文書籍IDが取得できることも確認する）
     */
    public void testInsertOrderItem() throws Exception {
        // 注文書籍の発生
        OrderItem orderItem = new OrderItem();
        orderItem.setOrderId(1);
        orderItem.setBookTitle("本００６");
        orderItem.setPrice(2500);
        orderItem.setQuantity(10);
        // After this call, the generated id must be written back into the same OrderItem, and the
        // table must hold seven rows, one more than the seed.
        orderItemDao.insertOrderItem(orderItem);

        // 自動採番IDを取得できること
        assertNotNull(orderItem.getId());

        // order_itemテーブルへのinsert結果を確認する
        // 　件数：レコードが増えている
        assertEquals(7, getConnection().getRowCount("order_item"));
        // 　内容：対象のレコードが登録されている
        ITable actual = getConnection().createQueryTable(null,
                "select * from order_item where id="+orderItem.getId()+" order by id");
        // The expected ints are boxed, so these checks pass only if the columns come back as
        // Integer values.
        assertEquals(1, actual.getValue(0, "order_id"));
        assertEquals("本００６", actual.getValue(0, "book_title"));
        assertEquals(2500, actual.getValue(0, "price"));
        assertEquals(10, actual.getValue(0, "quantity"));
    }

    /**
     * 注文書籍の発生：親注文が存在しない
     */
    public void testInsertOrderItem_invalidOrderId() throws Exception {
        OrderItem orderItem = new OrderItem();
        // Only the parent id is set, and 99 matches no order, so the insert must throw without
        // adding a row.
        orderItem.setOrderId(99);
        try {
            orderItemDao.insertOrderItem(orderItem);
            fail();
        } catch(RuntimeException e) {
            // OK
        }
        // テーブル状態に変化なしを確認する
        Assertion.assertEquals(getDataSet().getTable("order_item"), getConnection().createDataSet().getTable("order_item"));
    }
}

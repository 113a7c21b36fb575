/*
 * Exercises OrderDao against an H2 server database whose orders table DbUnit reseeds from an Excel
 * sheet before each test. The constructor sets JDBC settings as system properties, which
 * DBTestCase reads when setUp opens its connection, so they must be in place before super.setUp
 * runs. Each test calls the DAO and then checks either the fields of the returned Order or the
 * table contents read back through getConnection. The failure tests expect a RuntimeException and
 * then compare the live orders table with a freshly loaded seed to show that nothing was written.
 */
package bookstore.dao;

import bookstore.data.Order;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.dbunit.Assertion;
import org.dbunit.DBTestCase;
import org.dbunit.dataset.IDataSet;
import org.dbunit.dataset.ITable;
import org.dbunit.dataset.excel.XlsDataSet;
import org.dbunit.dataset.filter.DefaultColumnFilter;

public class OrderDaoTest extends DBTestCase {

    OrderDao orderDao;

    /**
     * System properties are process-wide, so these settings also reach any other DBTestCase
     * running in the same JVM.
     */
    public OrderDaoTest() {
        // JDBC接続情報
        System.setProperty("dbunit.driverClass", "org.h2.Driver");
        System.setProperty("dbunit.connectionUrl", "jdbc:h2:tcp://localhost/bookstore");
        System.setProperty("dbunit.username", "sa");
        System.setProperty("dbunit.password", "");
    }

    @Override
    protected void setUp() throws Exception {
        super.setUp();
        // A new DAO is created for each test, after super.setUp has loaded the seed rows.
        orderDao = new OrderDao();
    }

    /**
     * The path is resolved relative to this class's package on the classpath. Each sheet becomes a
     * table, and DbUnit's default setup clears and refills those tables from it.
     */
    @Override
    protected IDataSet getDataSet() throws Exception {
        // Excelからデータセットをロード
        return new XlsDataSet(getClass().getResource("./OrderDaoTest.xls").openStream());
    }

    /**
     * 注文idによる注文の取得
     */
    public void testGetOrderById() throws Exception {
        // The values checked below must match the row for order 1 in the seed sheet. Dates are
        // compared as formatted day strings, so any time part is ignored.
        Order order = orderDao.getOrderById(1);
        assertEquals(1, order.getId().intValue());
        assertEquals("配送済", order.getOrderStatus());
        assertEquals(300, order.getShippingCost().intValue());
        assertEquals(2660, order.getTotalPrice().intValue());
        assertEquals("東京太郎", order.getCustomerName());
        assertEquals("taro@xxxyyy.jp", order.getCustomerEmail());
        assertEquals("2008-10-11", new SimpleDateFormat("yyyy-MM-dd").format(order.getOrderDate()));
        assertEquals("2008-10-14", new SimpleDateFormat("yyyy-MM-dd").format(order.getShippingDate()));
    }

    /**
     * 注文idによる注文の取得：該当なし
     */
    public void testGetOrderById_noRecord() throws Exception {
        // No seed row has id 99, and the DAO must report a missing order as null rather than
        // throw.
        Order order = orderDao.getOrderById(99);
        assertNull(order);
    }

    /**
     * 注文の発生
     * 　（自動採番される注文IDが取得できることも確認する）
     */
    public void testInsertOrder() throws Exception {
        // 注文の発生
        Order order = new Order();
        order.setOrderStatus("配送手配中");
        order.setShippingCost(500);
        order.setTotalPrice(2500);
        order.setCustomerName("茨城太郎");
        order.setCustomerEmail("ibaragi@xxxyyy.jp");
        order.setOrderDate(new SimpleDateFormat("yyyy-MM-dd").parse("2008-11-01"));
        // A null shipping date must be accepted with this status; testInsertOrder_invalidArg shows
        // it is rejected with the shipped status.
        order.setShippingDate(null);
        orderDao.insertOrder(order);

        // 自動採番IDを取得できること
        assertNotNull(order.getId());

        // ordersテーブルへのinsert結果を確認する
        ITable actual = DefaultColumnFilter.excludedColumnsTable(
                                        getConnection().createDataSet().getTable("orders"),
                                        new String[]{"id"});
        // The id column is removed from the actual table because the generated value is not known
        // in advance, so the expected sheet can match whatever id was assigned.
        ITable expected = new XlsDataSet(getClass().getResource("./OrderDaoTest_testInsertOrder.xls").openStream()).getTable("orders");
        Assertion.assertEquals(actual, expected);
    }

    /**
     * 入力エラーによる注文の発生
     */
    public void testInsertOrder_invalidArg() throws Exception {
        // One Order is reused and filled in step by step, so each attempt removes the cause of the
        // previous failure and leaves a new one.
        Order order = new Order();

        // 注文日時なし
        order.setOrderDate(null);
        try {
            orderDao.insertOrder(order);
            // fail() throws an AssertionFailedError, which is an Error, so the RuntimeException
            // catch below does not swallow it.
            fail();
        } catch(RuntimeException e) {
        }
        // テーブル状態に変化なしを確認する
        Assertion.assertEquals(getDataSet().getTable("orders"), getConnection().createDataSet().getTable("orders"));

        // 注文ステータスなし
        order.setOrderDate(new Date());
        try {
            orderDao.insertOrder(order);
            fail();
        } catch(RuntimeException e) {
        }
        Assertion.assertEquals(getDataSet().getTable("orders"), getConnection().createDataSet().getTable("orders"));

        // 配送日時なしで注文ステータスが「発送済」
        order.setOrderStatus("発送済");
        try {
            orderDao.insertOrder(order);
            fail();
        } catch(RuntimeException e) {
        }
        Assertion.assertEquals(getDataSet().getTable("orders"), getConnection().createDataSet().getTable("orders"));
    }

    /**
     * 配送ステータスと配送日時の更新
     */
    public void testUpdateOrderStatus() throws Exception {
        // ステータスと配送日時更新
        orderDao.updateOrderStatus(2, "配送済", new SimpleDateFormat("yyyy-MM-dd").parse("2008-11-25"));

        // 検証：order_idが2の配送ステータスと配送日時
        ITable actual =  getConnection().createDataSet().getTable("orders");
        // Row index 1 is the second row of the table as DbUnit returns it, and the test takes that
        // row to be order 2.
        assertEquals(actual.getValue(1, "order_status"), "配送済");
        assertEquals(actual.getValue(1, "shipping_date"), new SimpleDateFormat("yyyy-MM-dd").parse("2008-11-25"));
    }

    /**
     * 配送ステータスと配送日時の更新：該当なし
     */
    public void testUpdateOrderStatus_noRecord() throws Exception {
        try {
            // No order 99 exists, so an update that matches zero rows must be reported as a
            // RuntimeException rather than pass silently.
            orderDao.updateOrderStatus(99, "配送済", new SimpleDateFormat("yyyy-MM-dd").parse("2008-11-25"));
            fail();
        } catch(RuntimeException e) {
        }
        // テーブル状態に変化なしを確認する
        Assertion.assertEquals(getDataSet().getTable("orders"), getConnection().createDataSet().getTable("orders"));
    }

    /**
     * 配送ステータスと配送日時の更新：入力値未指定
     */
    public void testUpdateOrderStatus_invalidArg() throws Exception {
        // 入力値なし
        try {
            // Missing status and date must both be rejected before any column of order 2 changes.
            orderDao.updateOrderStatus(2, null, null);
            fail();
        } catch(RuntimeException e) {
        }
        Assertion.assertEquals(getDataSet().getTable("orders"), getConnection().createDataSet().getTable("orders"));

        // 配送日時なしで注文ステータスが「発送済」
        try {
            // A shipped status without a shipping date is rejected even though order 2 exists.
            orderDao.updateOrderStatus(2, "発送済", null);
            fail();
        } catch(RuntimeException e) {
        }
        Assertion.assertEquals(getDataSet().getTable("orders"), getConnection().createDataSet().getTable("orders"));
    }

}

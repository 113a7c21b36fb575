/*
 * Reads, inserts and updates rows of the orders table. Each public method opens its own connection
 * through getConnection and closes it at the end. Any SQLException is rethrown as a
 * RuntimeException. insertOrder and updateOrderStatus check their input with checkStatus before
 * connecting, so bad input is rejected before any SQL runs. OrderItemDao uses the same
 * getConnection.
 */
package bookstore.dao;

import bookstore.data.Order;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;

/**
 * 注文(orders テーブル)の DAO。H2 の TCP サーバ上の bookstore データベースを使う。
 * 入力エラーや該当なしの更新は RuntimeException になり、テーブルは変わらない。
 */
public class OrderDao {

    /** 配送日時が必要な注文ステータス */
    static final String SHIPPED = "発送済";

    /**
     * Package-private so that OrderItemDao connects to the same database. A new connection is
     * opened on each call.
     */
    static Connection getConnection() throws SQLException {
        return DriverManager.getConnection("jdbc:h2:tcp://localhost/bookstore", "sa", "");
    }

    static java.sql.Date toSqlDate(Date date) {
        // A null date stays null, so a missing shipping date reaches the statement as null.
        return (date == null) ? null : new java.sql.Date(date.getTime());
    }

    /**
     * 注文idによる注文の取得(該当なしは null)
     */
    public Order getOrderById(int id) {
        try (Connection con = getConnection();
             PreparedStatement ps = con.prepareStatement("SELECT * FROM orders WHERE id = ?")) {
            ps.setInt(1, id);
            ResultSet rs = ps.executeQuery();
            // An unknown id gives null rather than an exception.
            if (!rs.next()) {
                return null;
            }
            Order order = new Order();
            order.setId(rs.getInt("id"));
            order.setOrderStatus(rs.getString("order_status"));
            // getObject keeps a SQL NULL as null, where getInt would give 0. The cast expects the
            // column to come back as an Integer.
            order.setShippingCost((Integer) rs.getObject("shipping_cost"));
            order.setTotalPrice((Integer) rs.getObject("total_price"));
            order.setCustomerName(rs.getString("customer_name"));
            order.setCustomerEmail(rs.getString("customer_email"));
            // getDate returns java.sql.Date, a subclass of java.util.Date, so it fits the Order
            // field as it is.
            order.setOrderDate(rs.getDate("order_date"));
            order.setShippingDate(rs.getDate("shipping_date"));
            return order;
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * 注文の発生(自動採番された注文idを order に設定する)
     */
    public void insertOrder(Order order) {
        // The order date is checked first, before any connection is opened, so an order without
        // one never reaches the table.
        if (order.getOrderDate() == null) {
            throw new IllegalArgumentException("注文日時がありません");
        }
        checkStatus(order.getOrderStatus(), order.getShippingDate());
        try (Connection con = getConnection();
             PreparedStatement ps = con.prepareStatement(
                     "INSERT INTO orders (order_status, shipping_cost, total_price, customer_name,"
                     + " customer_email, order_date, shipping_date) VALUES (?, ?, ?, ?, ?, ?, ?)",
                     Statement.RETURN_GENERATED_KEYS)) {
            ps.setString(1, order.getOrderStatus());
            // setObject takes the Integer as it is, including null, where setInt would need a
            // primitive int.
            ps.setObject(2, order.getShippingCost());
            ps.setObject(3, order.getTotalPrice());
            ps.setString(4, order.getCustomerName());
            ps.setString(5, order.getCustomerEmail());
            ps.setDate(6, toSqlDate(order.getOrderDate()));
            ps.setDate(7, toSqlDate(order.getShippingDate()));
            ps.executeUpdate();
            // The generated key is the only result of the insert. Any id already set on the order
            // is ignored, because id is not in the column list.
            ResultSet keys = ps.getGeneratedKeys();
            keys.next();
            order.setId(keys.getInt(1));
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * 配送ステータスと配送日時の更新
     */
    public void updateOrderStatus(int id, String orderStatus, Date shippingDate) {
        checkStatus(orderStatus, shippingDate);
        try (Connection con = getConnection();
             PreparedStatement ps = con.prepareStatement(
                     "UPDATE orders SET order_status = ?, shipping_date = ? WHERE id = ?")) {
            ps.setString(1, orderStatus);
            // A null date clears any stored shipping date, for example when the status is set back
            // to one other than shipped.
            ps.setDate(2, toSqlDate(shippingDate));
            ps.setInt(3, id);
            // Zero updated rows means no order has this id. That exception is not a SQLException,
            // so it passes the catch below unchanged.
            if (ps.executeUpdate() == 0) {
                throw new RuntimeException("注文がありません: " + id);
            }
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }

    // 注文ステータスは必須、「発送済」なら配送日時も必須
    private static void checkStatus(String orderStatus, Date shippingDate) {
        if (orderStatus == null) {
            throw new IllegalArgumentException("注文ステータスがありません");
        }
        // The match is exact, so only the string in SHIPPED requires a shipping date.
        if (SHIPPED.equals(orderStatus) && shippingDate == null) {
            throw new IllegalArgumentException("発送済の注文に配送日時がありません");
        }
    }
}

/*
 * Reads and inserts the order item rows that belong to an order. Each method opens its own
 * connection through OrderDao.getConnection and wraps any SQLException in a RuntimeException. An
 * insert first looks up the parent order through OrderDao.getOrderById, and rejects the item if no
 * such order exists.
 */
package bookstore.dao;

import bookstore.data.OrderItem;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * 注文書籍(order_item テーブル)の DAO。接続先は OrderDao と同じ。
 */
public class OrderItemDao {

    /**
     * 注文idによる注文書籍の取得(id 順、該当なしは空のリスト)
     */
    public List<OrderItem> getOrderItemList(int orderId) {
        // Stays empty when the order has no items.
        List<OrderItem> result = new ArrayList<OrderItem>();
        try (Connection con = OrderDao.getConnection();
             PreparedStatement ps = con.prepareStatement(
                     "SELECT * FROM order_item WHERE order_id = ? ORDER BY id")) {
            ps.setInt(1, orderId);
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                OrderItem item = new OrderItem();
                item.setId(rs.getInt("id"));
                item.setOrderId(rs.getInt("order_id"));
                item.setBookTitle(rs.getString("book_title"));
                // getObject keeps a NULL price or quantity as null, instead of the 0 that getInt
                // would give.
                item.setPrice((Integer) rs.getObject("price"));
                item.setQuantity((Integer) rs.getObject("quantity"));
                result.add(item);
            }
            return result;
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * 注文書籍の発生(親注文が必要。自動採番された id を orderItem に設定する)
     */
    public void insertOrderItem(OrderItem orderItem) {
        // The null check must come first: getOrderById takes an int, so unboxing a null order id
        // would throw a NullPointerException. The lookup runs on its own connection, separate from
        // the insert below.
        if (orderItem.getOrderId() == null
                || new OrderDao().getOrderById(orderItem.getOrderId()) == null) {
            throw new IllegalArgumentException("注文がありません: " + orderItem.getOrderId());
        }
        try (Connection con = OrderDao.getConnection();
             PreparedStatement ps = con.prepareStatement(
                     "INSERT INTO order_item (order_id, book_title, price, quantity) VALUES (?, ?, ?, ?)",
                     Statement.RETURN_GENERATED_KEYS)) {
            // setInt unboxes the order id, which the check above has already proved non-null.
            ps.setInt(1, orderItem.getOrderId());
            ps.setString(2, orderItem.getBookTitle());
            ps.setObject(3, orderItem.getPrice());
            ps.setObject(4, orderItem.getQuantity());
            ps.executeUpdate();
            ResultSet keys = ps.getGeneratedKeys();
            // The insert leaves one generated key, which becomes the item's id.
            keys.next();
            orderItem.setId(keys.getInt(1));
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }
}

/*
 * A mutable bean for one order_item row, filled and read by OrderItemDao.
 */
package bookstore.data;

/**
 * 注文書籍 (a row of the order_item table)
 */
public class OrderItem {
    /**
     * Null until insertOrderItem sets the generated key.
     */
    private Integer id;
    /**
     * insertOrderItem requires this to be non-null and to name an existing order.
     */
    private Integer orderId;
    private String bookTitle;
    /**
     * Integer, so a NULL price stays null instead of becoming 0.
     */
    private Integer price;
    private Integer quantity;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getBookTitle() {
        return bookTitle;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }
}

/*
 * A mutable bean for one orders row; OrderDao fills it when reading and takes its values when
 * writing.
 */
package bookstore.data;

import java.util.Date;

/**
 * 注文 (a row of the orders table)
 */
public class Order {
    /**
     * Null until insertOrder sets the generated key or getOrderById sets it from a row.
     */
    private Integer id;
    /**
     * OrderDao rejects a null status. When the status is SHIPPED, it also requires a shipping
     * date.
     */
    private String orderStatus;
    /**
     * An Integer rather than an int, so a NULL column stays null instead of becoming 0.
     */
    private Integer shippingCost;
    private Integer totalPrice;
    private String customerName;
    private String customerEmail;
    private Date orderDate;
    /**
     * Null is allowed unless the status is SHIPPED. OrderDao converts this field to java.sql.Date
     * when writing.
     */
    private Date shippingDate;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public Integer getShippingCost() {
        return shippingCost;
    }

    public void setShippingCost(Integer shippingCost) {
        this.shippingCost = shippingCost;
    }

    public Integer getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Integer totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public Date getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(Date orderDate) {
        this.orderDate = orderDate;
    }

    public Date getShippingDate() {
        return shippingDate;
    }

    public void setShippingDate(Date shippingDate) {
        this.shippingDate = shippingDate;
    }
}

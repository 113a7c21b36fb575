-- Tables of the bookstore order DAOs (H2). Load into the running H2 TCP server before the tests.
CREATE TABLE IF NOT EXISTS orders (
    id INT AUTO_INCREMENT PRIMARY KEY,
    order_status VARCHAR(20),
    shipping_cost INT,
    total_price INT,
    customer_name VARCHAR(100),
    customer_email VARCHAR(100),
    order_date DATE,
    shipping_date DATE
);
CREATE TABLE IF NOT EXISTS order_item (
    id INT AUTO_INCREMENT PRIMARY KEY,
    order_id INT,
    book_title VARCHAR(100),
    price INT,
    quantity INT
);

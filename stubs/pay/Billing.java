// Stands in for the payment provider's client (the billing service that takes the money for an
// order). No provider can be reached from here, so every payment comes back unpaid and the order
// stays unpaid on the server.
package pay;

public class Billing {

    /** Hands the order's payment to the provider; true when it was paid. */
    public static boolean pay(String orderId, String bussId, double amount, String subject) {
        return false;
    }
}

// Stand-in for FastPay (PayResource): a payment state; the stand-ins never send one.
package top.limuyang2.basepaylibrary;

public class PayResource {
}

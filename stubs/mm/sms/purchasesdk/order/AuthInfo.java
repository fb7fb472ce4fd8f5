/* Stand-in for the SMS billing SDK (not served by any registry here): what an authorised order carries. */
package mm.sms.purchasesdk.order;

public class AuthInfo {
}

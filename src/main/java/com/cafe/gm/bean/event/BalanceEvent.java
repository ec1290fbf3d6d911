/*
 * Immutable event: both balances are final, set once in the constructor, and stored as the strings
 * passed in.
 */
package com.cafe.gm.bean.event;

/** The user's balances arrived. */
public class BalanceEvent {
    private final String balance;
    private final String subBalance;

    public BalanceEvent(String balance, String subBalance) {
        this.balance = balance;
        this.subBalance = subBalance;
    }

    public String getBalance() {
        return balance;
    }

    public String getSubBalance() {
        return subBalance;
    }
}

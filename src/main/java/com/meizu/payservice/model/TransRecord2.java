package com.meizu.payservice.model;

/**
 * One transaction read from the card on the secure element: the place, the time (epoch
 * milliseconds as text), the type (1 top-up, otherwise a purchase) and the amount in fen.
 */
public class TransRecord2 {
    public String name;
    public String time;
    public int type;
    public int amount;

    public TransRecord2(String name, String time, int type, int amount) {
        this.name = name;
        this.time = time;
        this.type = type;
        this.amount = amount;
    }
}

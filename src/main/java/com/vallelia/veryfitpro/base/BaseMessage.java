package com.vallelia.veryfitpro.base;

/**
 * An EventBus message: a type code and an optional payload.
 */
public class BaseMessage {
    private int type;
    private Object data;

    public BaseMessage(int type) {
        this.type = type;
    }

    public BaseMessage(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}

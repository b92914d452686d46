package com.lanlano.framework.proto;

import java.io.Serializable;

/**
 * Stand-in for the company framework's ProtoResult: a remote call's answer, either valid with
 * protobuf bytes or invalid with a message.
 */
public class ProtoResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private final boolean valid;
    private final byte[] protoBytes;
    private final String message;

    private ProtoResult(boolean valid, byte[] protoBytes, String message) {
        this.valid = valid;
        this.protoBytes = protoBytes;
        this.message = message;
    }

    public static ProtoResult valid(byte[] protoBytes) {
        return new ProtoResult(true, protoBytes, null);
    }

    public static ProtoResult invalid(String message) {
        return new ProtoResult(false, null, message);
    }

    public boolean isValid() {
        return valid;
    }

    public byte[] getProtoBytes() {
        return protoBytes;
    }

    public String getMessage() {
        return message;
    }
}

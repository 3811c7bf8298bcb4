package com.igexin.sdk.message;

/**
 * Stand-in for the push SDK's pass-through message type.
 */
public class GTTransmitMessage {
}

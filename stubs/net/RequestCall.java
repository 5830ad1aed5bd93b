// Stand-in for an HTTP client's call type (library unknown, not served): named by ResponseHandler only.
package net;

public interface RequestCall {
}

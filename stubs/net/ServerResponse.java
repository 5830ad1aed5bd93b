// Stand-in for an HTTP client's response type (library unknown, not served): named by ResponseHandler only.
package net;

public interface ServerResponse {
}

/*
 * HTTP request methods that HttpConn turns into request-line text by name.
 */
package com.tc.utils.utilities.io;

public enum HttpMethod {

    GET,
    PUT,
    POST,
    DELETE,
    OPTIONS,
    HEAD,
    PATCH,
    TRACE,
    CONNECT
}

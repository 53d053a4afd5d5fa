// Stand-in for com.facebook.GraphResponse (Facebook SDK 4.x): the response of a Graph request. The
// app only reads the JSON object handed over with it.
package com.facebook;

public class GraphResponse {

    GraphResponse() {
    }
}

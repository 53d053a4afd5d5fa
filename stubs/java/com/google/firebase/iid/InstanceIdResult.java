// Stand-in for com.google.firebase.iid.InstanceIdResult (Firebase instance id): the push token.
package com.google.firebase.iid;

/**
 * Lacks the SDK's getId().
 */
public interface InstanceIdResult {
    String getToken();
}

// Stand-in for Firebase Remote Config's ConfigUpdate (not served here).
package com.google.firebase.remoteconfig;

public class ConfigUpdate {
}

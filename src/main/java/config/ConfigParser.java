/*
 * Turns a JSON object and a y1_2 provider into a ConfigRecord, and may throw JSONException.
 */
package config;

import app.ads2.y1_2;

import org.json.JSONException;
import org.json.JSONObject;

public interface ConfigParser {
    ConfigRecord parse(y1_2 provider, JSONObject json) throws JSONException;
}

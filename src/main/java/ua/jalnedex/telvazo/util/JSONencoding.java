/*
 * Turns JSON text into org.json objects, then flattens arrays of records into lists of string
 * maps, with one decoder per data set. Numeric fields are stored as decimal strings, and
 * MapComparator_A_Z parses them back to sort the lists in ascending numeric order. Most list
 * decoders catch JSONException around the whole loop, so a bad record stops decoding and returns
 * the maps read so far, unsorted. The single-record lookups scan for the first record whose
 * image_alt matches and return null when none does.
 */
package ua.jalnedex.telvazo.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONencoding {

    /**
     * Convert string to JSONObject
     *
     * @param json data
     * @return JSONObject
     */
    public static JSONObject toJSONOject(String json) {
        JSONObject jObj = null;

        try {
            // Keeps only the text from the first '{' to the last '}', so surrounding text is
            // dropped: "ab{\"a\":1}cd" parses as {"a":1}. Text with no '{' makes substring throw
            // StringIndexOutOfBoundsException, which this catch does not cover.
            jObj = new JSONObject(json.substring(json.indexOf("{"), json.lastIndexOf("}") + 1));
        } catch (JSONException e) {
            e.printStackTrace();

        }

        return jObj;
    }

    /**
     * Convert string to JSONArray
     *
     * @param json Data
     * @return JSONArray
     */
    @Nullable
    public static JSONArray toJSONArray(String json) {
        JSONArray jObj = null;

        try {
            // Unlike toJSONOject, the text is parsed as is, and invalid JSON yields null.
            jObj = new JSONArray(json);
        } catch (JSONException e) {
            e.printStackTrace();

        }

        return jObj;
    }

    /**
     * Orders maps by the integer value stored under one key, so "9" sorts before "10", where a
     * string compare would put "10" first.
     */
    static class MapComparator_A_Z implements Comparator<Map<String, String>> {
        private final String key;

        public MapComparator_A_Z(String key) {
            this.key = key;
        }

        @Override
        public int compare(Map<String, String> first, Map<String, String> second) {
            // A missing key or a non-numeric value makes parseInt throw NumberFormatException,
            // which escapes the sort and the decoders' JSONException handlers. The decoders avoid
            // this only because they write sort keys with getInt.
            Integer firstValue = Integer.parseInt(first.get(key));
            Integer secondValue = Integer.parseInt(second.get(key));

            if (firstValue < secondValue) {
                return -1;
            } else if (firstValue > secondValue) {
                return 1;
            }
            return 0;
        }

    }

    @NonNull
    public static ArrayList<HashMap<String, String>> DecodingPDD(JSONArray json) {
        ArrayList<HashMap<String, String>> array_base = new ArrayList<>();
        JSONObject obj;

        try {
            // A null array throws NullPointerException here, which this method alone catches,
            // returning an empty list.
            for (int i = 0; i < json.length(); i++) {
                obj = json.getJSONObject(i);

                HashMap<String, String> base = new HashMap<>();
                base.put("id", String.valueOf(obj.getInt("id")));
                base.put("number", String.valueOf(obj.getInt("number")));
                base.put("title", obj.getString("title"));
                array_base.add(base);
            }
            Collections.sort(array_base, new MapComparator_A_Z("number"));
        } catch (NullPointerException | JSONException e) {
            e.printStackTrace();
        }

        return array_base;
    }

    public static ArrayList<HashMap<String, String>> DecodingLaw(JSONArray json, int pdd) {
        ArrayList<HashMap<String, String>> array_base = new ArrayList<>();
        JSONObject obj;

        try {
            for (int i = 0; i < json.length(); i++) {
                obj = json.getJSONObject(i);
                // Only records whose "pdd" equals the argument are kept, so an unknown value gives
                // an empty list.
                if (obj.getInt("pdd") == pdd) {

                    HashMap<String, String> base = new HashMap<>();
                    base.put("id", String.valueOf(obj.getInt("id")));
                    base.put("number", String.valueOf(obj.getInt("number")));
                    base.put("text", obj.getString("text"));
                    array_base.add(base);
                }
            }

            Collections.sort(array_base, new MapComparator_A_Z("number"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return array_base;
    }

    public static ArrayList<HashMap<String, String>> DecodingLawAll(JSONArray json) {
        ArrayList<HashMap<String, String>> array_base = new ArrayList<>();
        JSONObject obj;

        try {
            for (int i = 0; i < json.length(); i++) {
                obj = json.getJSONObject(i);

                HashMap<String, String> base = new HashMap<>();
                // Records keep "pdd" instead of "id", and all pdd groups are sorted by number
                // together. Because Collections.sort is stable, equal numbers keep their input
                // order.
                base.put("pdd", String.valueOf(obj.getInt("pdd")));
                base.put("number", String.valueOf(obj.getInt("number")));
                base.put("text", obj.getString("text"));
                array_base.add(base);
            }

            Collections.sort(array_base, new MapComparator_A_Z("number"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return array_base;
    }

    public static ArrayList<HashMap<String, String>> DecodingSignCat(JSONArray json) {
        ArrayList<HashMap<String, String>> array_base = new ArrayList<>();
        JSONObject obj;

        try {
            for (int i = 0; i < json.length(); i++) {
                obj = json.getJSONObject(i);

                HashMap<String, String> base = new HashMap<>();
                base.put("id", String.valueOf(obj.getInt("id")));
                base.put("number", String.valueOf(obj.getInt("number")));
                base.put("name", obj.getString("name"));

                array_base.add(base);
            }

            Collections.sort(array_base, new MapComparator_A_Z("number"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return array_base;
    }

    /**
     * This overload keeps every record in input order without sorting, and stores category and
     * second_number as strings.
     */
    public static ArrayList<HashMap<String, String>> DecodingSign(JSONArray json) {
        ArrayList<HashMap<String, String>> array_base = new ArrayList<>();
        JSONObject obj;

        try {
            for (int i = 0; i < json.length(); i++) {
                obj = json.getJSONObject(i);
                HashMap<String, String> base = new HashMap<>();

                base.put("image", obj.getString("image"));
                base.put("description", obj.getString("description"));
                base.put("image_alt", obj.getString("image_alt"));
                base.put("category", String.valueOf(obj.getInt("category")));
                base.put("second_number", String.valueOf(obj.getInt("second_number")));

                array_base.add(base);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return array_base;
    }

    public static ArrayList<HashMap<String, String>> DecodingSign(JSONArray json, int znak) {
        ArrayList<HashMap<String, String>> array_base = new ArrayList<>();
        JSONObject obj;

        try {
            for (int i = 0; i < json.length(); i++) {
                obj = json.getJSONObject(i);
                // Keeps one category and copies more fields than the other overload, and it sorts
                // by second_number rather than by number.
                if (obj.getInt("category") == znak) {

                    HashMap<String, String> base = new HashMap<>();

                    base.put("id", String.valueOf(obj.getInt("id")));
                    base.put("second_number", String.valueOf(obj.getInt("second_number")));
                    base.put("description", obj.getString("description"));
                    base.put("image_alt", obj.getString("image_alt"));
                    base.put("image", obj.getString("image"));
                    base.put("name", obj.getString("name"));
                    base.put("google", obj.getString("google"));
                    array_base.add(base);
                }
            }

            Collections.sort(array_base, new MapComparator_A_Z("second_number"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return array_base;
    }

    // поиск и выборка одного знака по номеру
    @Nullable
    public static HashMap<String, String> DecodingSignOne(JSONArray json, String znak) {
        JSONObject obj;
        HashMap<String, String> base = null;

        try {
            for (int i = 0; i < json.length(); i++) {
                obj = json.getJSONObject(i);

                // The key is the part of image_alt before its first space: "1.2 text" gives "1.2",
                // which must equal znak exactly. An image_alt without a space makes substring(0,
                // -1) throw StringIndexOutOfBoundsException, which escapes this catch.
                if (obj.getString("image_alt").substring(0, obj.getString("image_alt").indexOf(" ")).equals(znak)) {
                    base = new HashMap<>();

                    base.put("id", String.valueOf(obj.getInt("id")));
                    base.put("second_number", String.valueOf(obj.getInt("second_number")));
                    base.put("description", obj.getString("description"));
                    base.put("image_alt", obj.getString("image_alt"));
                    base.put("image", obj.getString("image"));
                    base.put("name", obj.getString("name"));
                    base.put("google", obj.getString("google"));
                    // Stops at the first match, so later records with the same key are ignored.
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return base;
    }

    public static HashMap<String, String> DecodingRazmetkaOne(JSONArray json, String znak) {
        JSONObject obj;
        HashMap<String, String> base = null;

        for (int i = 0; i < json.length(); i++) {
            // The try sits inside the loop, so a record that fails to read or is too short is
            // skipped and the scan goes on. A null array still throws at json.length().
            try {
                obj = json.getJSONObject(i);
                // Compares the znak.length() characters right after the first space, which is a
                // prefix match. With image_alt "A 1.14.1 x", znak "1.14" matches, so an earlier
                // "1.14.1" record can be returned for "1.14".
                if (obj.getString("image_alt").substring(obj.getString("image_alt").indexOf(" ") + 1,
                        obj.getString("image_alt").indexOf(" ") + 1 + znak.length()).equals(znak)) {
                    base = new HashMap<>();

                    base.put("id", String.valueOf(obj.getInt("id")));
                    base.put("second_number", String.valueOf(obj.getInt("second_number")));
                    base.put("description", obj.getString("description"));
                    base.put("image_alt", obj.getString("image_alt"));
                    base.put("image", obj.getString("image"));
                    base.put("name", obj.getString("name"));
                    base.put("google", obj.getString("google"));
                    break;
                }
            } catch (Exception e) {
                // entries that cannot be read or matched are skipped
            }

        }
        return base;
    }

    public static ArrayList<HashMap<String, String>> DecodingPenalty(JSONArray json) {
        ArrayList<HashMap<String, String>> array_base = new ArrayList<>();
        JSONObject obj;

        try {
            for (int i = 0; i < json.length(); i++) {
                obj = json.getJSONObject(i);

                HashMap<String, String> base = new HashMap<>();
                base.put("id", String.valueOf(obj.getInt("id")));
                base.put("pen_type", obj.getString("pen_type"));
                base.put("types", obj.getString("types"));
                base.put("st", obj.getString("st"));
                array_base.add(base);
            }
            // Penalty records sort by numeric id. The other fields are copied as raw strings.
            Collections.sort(array_base, new MapComparator_A_Z("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return array_base;
    }

    public static ArrayList<HashMap<String, String>> DecodingLoaction(JSONArray json) {
        ArrayList<HashMap<String, String>> array_base = new ArrayList<>();
        JSONObject obj;

        try {
            for (int i = 0; i < json.length(); i++) {
                obj = json.getJSONObject(i);
                HashMap<String, String> base = new HashMap<>();

                base.put("id", String.valueOf(obj.getInt("id")));
                base.put("bo", obj.getString("bo"));
                base.put("name", obj.getString("name"));
                base.put("region", obj.getString("region"));
                base.put("mfo", obj.getString("mfo"));
                base.put("okpo", obj.getString("okpo"));
                base.put("rs", obj.getString("rs"));

                array_base.add(base);
            }
            // Location records also sort by numeric id, and every field except id is copied with
            // getString.
            Collections.sort(array_base, new MapComparator_A_Z("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return array_base;
    }
}

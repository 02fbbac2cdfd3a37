/*
 * Getter and setter pairs through which Realm reads and writes a location item: a long id and the
 * strings bo, code, mfo, name, okpo, region and rs.
 */
package io.realm;

public interface LocationItemRealmProxyInterface {
    public String realmGet$bo();
    public void realmSet$bo(String value);
    public String realmGet$code();
    public void realmSet$code(String value);
    /**
     * The id is the one numeric field here, held as a long.
     */
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$mfo();
    public void realmSet$mfo(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$okpo();
    public void realmSet$okpo(String value);
    public String realmGet$region();
    public void realmSet$region(String value);
    public String realmGet$rs();
    public void realmSet$rs(String value);
}

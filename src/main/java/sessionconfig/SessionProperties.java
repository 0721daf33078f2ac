/*
 * Holds the array of property references for delegated properties, built once when the class
 * loads.
 */
package sessionconfig;

public final class SessionProperties {
    public static final z6.c_2[] $$delegatedProperties;

    static {
        s6.m_2 reference = new s6.m_2(SessionProperties.class);
        s6.t_2.a.getClass();
        $$delegatedProperties = new z6.c_2[]{reference};
    }
}

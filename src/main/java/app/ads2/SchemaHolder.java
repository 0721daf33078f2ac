package app.ads2;

import ads_mobile_sdk.cs3;
import ads_mobile_sdk.dn1;
import ads_mobile_sdk.dp1;

/**
 * A single static schema covers every map with string keys and message values.
 */
public abstract class SchemaHolder {

    /**
     * Map entry type. Key is of STRING type and value is of MESSAGE type.
     */
    public static final dn1 STRING_MESSAGE_SCHEMA =
            new dn1(
                    cs3.STRING,
                    cs3.MESSAGE,
                    dp1.p());
}

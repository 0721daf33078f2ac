package app.export2;

/**
 * One exported cell: StrValue, NumValue, BoolValue, DateMillisValue, BytesValue, ItemsValue or
 * EmptyValue.
 */
public interface AppValue {
}

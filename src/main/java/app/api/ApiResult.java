package app.api;

/**
 * The result that ReadBookUpdateMapper's consumer takes and hands on unchanged to its callback;
 * no member of it is read there.
 */
public class ApiResult {
}

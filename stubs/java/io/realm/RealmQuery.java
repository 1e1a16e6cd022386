// Stand-in for Realm Java's io.realm.RealmQuery (the real library needs its native core, which runs
// only on Android devices). Conditions are kept as a small expression (implicit AND, or(), not(),
// groups) and evaluated over the objects of the in-memory store by reflection on their fields;
// "a.b" follows links and lists.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;

public class RealmQuery<E> {
    interface Condition {
        boolean matches(Object value);
    }

    private static final Object OR = new Object();
    private static final Object NOT = new Object();
    private static final Object OPEN = new Object();
    private static final Object CLOSE = new Object();

    final BaseRealm realm;
    final Class<E> clazz;
    /** Set when the query narrows a results list instead of the whole table. */
    private final RealmResults<E> parent;
    private final List<Object> terms = new ArrayList<>();
    private final List<String> sortFields = new ArrayList<>();
    private final List<Sort> sortOrders = new ArrayList<>();
    private final List<String> distinctFields = new ArrayList<>();
    private long limit = -1;

    RealmQuery(BaseRealm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.parent = null;
    }

    RealmQuery(RealmResults<E> parent) {
        this.realm = parent.realm;
        this.clazz = parent.clazz;
        this.parent = parent;
    }

    private RealmQuery(RealmQuery<E> other) {
        this.realm = other.realm;
        this.clazz = other.clazz;
        this.parent = other.parent;
        this.terms.addAll(other.terms);
        this.sortFields.addAll(other.sortFields);
        this.sortOrders.addAll(other.sortOrders);
        this.distinctFields.addAll(other.distinctFields);
        this.limit = other.limit;
    }

    RealmQuery<E> copy() {
        return new RealmQuery<>(this);
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    // ---- conditions ----

    private RealmQuery<E> add(final String fieldName, final Condition condition) {
        realm.checkIfValid();
        checkPath(fieldName);
        terms.add(new Object[]{fieldName, condition});
        return this;
    }

    private void checkPath(String fieldName) {
        Class<?> type = clazz;
        for (String part : fieldName.split("\\.")) {
            if (type == null) {
                return;
            }
            Field field = RealmStore.field(type, part);
            type = RealmModel.class.isAssignableFrom(field.getType()) ? field.getType() : null;
        }
    }

    public RealmQuery<E> isNull(String fieldName) {
        return add(fieldName, value -> value == null);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(fieldName, value -> value != null);
    }

    public RealmQuery<E> isEmpty(String fieldName) {
        return add(fieldName, value -> value != null && (value instanceof String ? ((String) value).isEmpty() : value instanceof List ? ((List<?>) value).isEmpty() : value instanceof byte[] && ((byte[]) value).length == 0));
    }

    public RealmQuery<E> isNotEmpty(String fieldName) {
        return add(fieldName, value -> value instanceof String ? !((String) value).isEmpty() : value instanceof List ? !((List<?>) value).isEmpty() : value instanceof byte[] ? ((byte[]) value).length > 0 : value != null);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, final String value, final Case casing) {
        return add(fieldName, actual -> value == null ? actual == null : actual instanceof String && (casing == Case.INSENSITIVE ? ((String) actual).equalsIgnoreCase(value) : actual.equals(value)));
    }

    public RealmQuery<E> equalTo(String fieldName, Byte value) {
        return equalToValue(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Short value) {
        return equalToValue(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equalToValue(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equalToValue(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Double value) {
        return equalToValue(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Float value) {
        return equalToValue(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equalToValue(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return equalToValue(fieldName, value);
    }

    private RealmQuery<E> equalToValue(String fieldName, final Object value) {
        return add(fieldName, actual -> same(actual, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return notEqualTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String fieldName, final String value, final Case casing) {
        return add(fieldName, actual -> !(value == null ? actual == null : actual instanceof String && (casing == Case.INSENSITIVE ? ((String) actual).equalsIgnoreCase(value) : actual.equals(value))));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return notEqualToValue(fieldName, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Long value) {
        return notEqualToValue(fieldName, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Double value) {
        return notEqualToValue(fieldName, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Float value) {
        return notEqualToValue(fieldName, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) {
        return notEqualToValue(fieldName, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Date value) {
        return notEqualToValue(fieldName, value);
    }

    private RealmQuery<E> notEqualToValue(String fieldName, final Object value) {
        return add(fieldName, actual -> !same(actual, value));
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return in(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, final String[] values, final Case casing) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        return add(fieldName, actual -> {
            for (String value : values) {
                if (value == null ? actual == null : actual instanceof String && (casing == Case.INSENSITIVE ? ((String) actual).equalsIgnoreCase(value) : actual.equals(value))) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return inValues(fieldName, values);
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        return inValues(fieldName, values);
    }

    private RealmQuery<E> inValues(String fieldName, final Object[] values) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        return add(fieldName, actual -> {
            for (Object value : values) {
                if (same(actual, value)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> greaterThan(String fieldName, int value) {
        return compare(fieldName, value, 1, false);
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return compare(fieldName, value, 1, false);
    }

    public RealmQuery<E> greaterThan(String fieldName, double value) {
        return compare(fieldName, value, 1, false);
    }

    public RealmQuery<E> greaterThan(String fieldName, float value) {
        return compare(fieldName, value, 1, false);
    }

    public RealmQuery<E> greaterThan(String fieldName, Date value) {
        return compare(fieldName, value, 1, false);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, int value) {
        return compare(fieldName, value, 1, true);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        return compare(fieldName, value, 1, true);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, double value) {
        return compare(fieldName, value, 1, true);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, float value) {
        return compare(fieldName, value, 1, true);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Date value) {
        return compare(fieldName, value, 1, true);
    }

    public RealmQuery<E> lessThan(String fieldName, int value) {
        return compare(fieldName, value, -1, false);
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return compare(fieldName, value, -1, false);
    }

    public RealmQuery<E> lessThan(String fieldName, double value) {
        return compare(fieldName, value, -1, false);
    }

    public RealmQuery<E> lessThan(String fieldName, float value) {
        return compare(fieldName, value, -1, false);
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        return compare(fieldName, value, -1, false);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, int value) {
        return compare(fieldName, value, -1, true);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, long value) {
        return compare(fieldName, value, -1, true);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, double value) {
        return compare(fieldName, value, -1, true);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, float value) {
        return compare(fieldName, value, -1, true);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, Date value) {
        return compare(fieldName, value, -1, true);
    }

    private RealmQuery<E> compare(String fieldName, final Object value, final int sign, final boolean orEqual) {
        return add(fieldName, actual -> {
            if (actual == null) {
                return false;
            }
            int result = compareValues(actual, value);
            return result == 0 ? orEqual : Integer.signum(result) == sign;
        });
    }

    public RealmQuery<E> between(String fieldName, int from, int to) {
        return between(fieldName, (long) from, (long) to);
    }

    public RealmQuery<E> between(String fieldName, final long from, final long to) {
        return add(fieldName, actual -> actual != null && compareValues(actual, from) >= 0 && compareValues(actual, to) <= 0);
    }

    public RealmQuery<E> between(String fieldName, final double from, final double to) {
        return add(fieldName, actual -> actual != null && compareValues(actual, from) >= 0 && compareValues(actual, to) <= 0);
    }

    public RealmQuery<E> between(String fieldName, final Date from, final Date to) {
        return add(fieldName, actual -> actual != null && compareValues(actual, from) >= 0 && compareValues(actual, to) <= 0);
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, final String value, final Case casing) {
        return add(fieldName, actual -> actual instanceof String && fold((String) actual, casing).contains(fold(value, casing)));
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return beginsWith(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> beginsWith(String fieldName, final String value, final Case casing) {
        return add(fieldName, actual -> actual instanceof String && fold((String) actual, casing).startsWith(fold(value, casing)));
    }

    public RealmQuery<E> endsWith(String fieldName, String value) {
        return endsWith(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> endsWith(String fieldName, final String value, final Case casing) {
        return add(fieldName, actual -> actual instanceof String && fold((String) actual, casing).endsWith(fold(value, casing)));
    }

    public RealmQuery<E> like(String fieldName, String value) {
        return like(fieldName, value, Case.SENSITIVE);
    }

    /** '*' matches any run of characters and '?' one character. */
    public RealmQuery<E> like(String fieldName, String value, Case casing) {
        StringBuilder regex = new StringBuilder();
        for (char c : value.toCharArray()) {
            regex.append(c == '*' ? ".*" : c == '?' ? "." : Pattern.quote(String.valueOf(c)));
        }
        final Pattern pattern = Pattern.compile(regex.toString(), casing == Case.INSENSITIVE ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.DOTALL : Pattern.DOTALL);
        return add(fieldName, actual -> actual instanceof String && pattern.matcher((String) actual).matches());
    }

    public RealmQuery<E> or() {
        realm.checkIfValid();
        terms.add(OR);
        return this;
    }

    public RealmQuery<E> and() {
        realm.checkIfValid();
        return this;
    }

    public RealmQuery<E> not() {
        realm.checkIfValid();
        terms.add(NOT);
        return this;
    }

    public RealmQuery<E> beginGroup() {
        realm.checkIfValid();
        terms.add(OPEN);
        return this;
    }

    public RealmQuery<E> endGroup() {
        realm.checkIfValid();
        terms.add(CLOSE);
        return this;
    }

    // ---- ordering ----

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(new String[]{fieldName1, fieldName2}, new Sort[]{sortOrder1, sortOrder2});
    }

    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        realm.checkIfValid();
        if (fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        for (String fieldName : fieldNames) {
            checkPath(fieldName);
        }
        sortFields.addAll(Arrays.asList(fieldNames));
        this.sortOrders.addAll(Arrays.asList(sortOrders));
        return this;
    }

    public RealmQuery<E> distinct(String fieldName, String... remainingFieldNames) {
        realm.checkIfValid();
        distinctFields.add(fieldName);
        distinctFields.addAll(Arrays.asList(remainingFieldNames));
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        realm.checkIfValid();
        if (limit < 1) {
            throw new IllegalArgumentException("Only positive numbers above 0 are allowed. Yours was: " + limit);
        }
        this.limit = limit;
        return this;
    }

    // ---- results ----

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<>(this);
    }

    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    public E findFirst() {
        realm.checkIfValid();
        List<E> items = evaluate();
        return items.isEmpty() ? null : items.get(0);
    }

    public long count() {
        realm.checkIfValid();
        return evaluate().size();
    }

    public Number min(String fieldName) {
        return new RealmResults<>(this).min(fieldName);
    }

    public Number max(String fieldName) {
        return new RealmResults<>(this).max(fieldName);
    }

    public Number sum(String fieldName) {
        return new RealmResults<>(this).sum(fieldName);
    }

    public double average(String fieldName) {
        return new RealmResults<>(this).average(fieldName);
    }

    @SuppressWarnings("unchecked")
    List<E> evaluate() {
        List<E> source = parent != null ? parent.snapshotItems() : (List<E>) realm.store.snapshot(clazz);
        List<E> items = new ArrayList<>();
        for (E item : source) {
            int[] position = {0};
            if (terms.isEmpty() || orExpression(item, position)) {
                items.add(item);
            }
        }
        if (!distinctFields.isEmpty()) {
            Set<List<Object>> seen = new HashSet<>();
            List<E> distinct = new ArrayList<>();
            for (E item : items) {
                List<Object> key = new ArrayList<>();
                for (String fieldName : distinctFields) {
                    key.add(values(item, fieldName));
                }
                if (seen.add(key)) {
                    distinct.add(item);
                }
            }
            items = distinct;
        }
        if (!sortFields.isEmpty()) {
            Comparator<E> comparator = (a, b) -> {
                for (int i = 0; i < sortFields.size(); i++) {
                    List<Object> left = values(a, sortFields.get(i));
                    List<Object> right = values(b, sortFields.get(i));
                    Object x = left.isEmpty() ? null : left.get(0);
                    Object y = right.isEmpty() ? null : right.get(0);
                    int result = x == null ? (y == null ? 0 : -1) : y == null ? 1 : compareValues(x, y);
                    if (result != 0) {
                        return sortOrders.get(i) == Sort.ASCENDING ? result : -result;
                    }
                }
                return 0;
            };
            Collections.sort(items, comparator);
        }
        if (limit > 0 && items.size() > limit) {
            items = new ArrayList<>(items.subList(0, (int) limit));
        }
        return items;
    }

    // expression := and ( OR and )* ; and := unary+ ; unary := NOT unary | OPEN expression CLOSE | condition
    private boolean orExpression(Object item, int[] position) {
        boolean result = andExpression(item, position);
        while (position[0] < terms.size() && terms.get(position[0]) == OR) {
            position[0]++;
            boolean next = andExpression(item, position);
            result = result || next;
        }
        return result;
    }

    private boolean andExpression(Object item, int[] position) {
        boolean result = true;
        boolean any = false;
        while (position[0] < terms.size() && terms.get(position[0]) != OR && terms.get(position[0]) != CLOSE) {
            boolean next = unary(item, position);
            result = result && next;
            any = true;
        }
        if (!any) {
            throw new UnsupportedOperationException("Missing a condition in the query");
        }
        return result;
    }

    private boolean unary(Object item, int[] position) {
        Object term = terms.get(position[0]++);
        if (term == NOT) {
            return !unary(item, position);
        }
        if (term == OPEN) {
            boolean result = orExpression(item, position);
            if (position[0] >= terms.size() || terms.get(position[0]) != CLOSE) {
                throw new UnsupportedOperationException("Missing right-parenthesis");
            }
            position[0]++;
            return result;
        }
        Object[] condition = (Object[]) term;
        for (Object value : values(item, (String) condition[0])) {
            if (((Condition) condition[1]).matches(value)) {
                return true;
            }
        }
        return false;
    }

    /** The values a field path reaches from one object; a link through a list gives one value per element. */
    static List<Object> values(Object item, String path) {
        List<Object> current = new ArrayList<>();
        current.add(item);
        String[] parts = path.split("\\.");
        for (int p = 0; p < parts.length; p++) {
            List<Object> next = new ArrayList<>();
            for (Object object : current) {
                if (object == null) {
                    continue;
                }
                Object value = RealmStore.get(RealmStore.field(object.getClass(), parts[p]), object);
                if (value instanceof RealmList && p < parts.length - 1) {
                    next.addAll((RealmList<?>) value);
                } else if (value != null || p == parts.length - 1) {
                    next.add(value);
                }
            }
            current = next;
        }
        return current;
    }

    static boolean same(Object actual, Object value) {
        if (actual == null || value == null) {
            return actual == value;
        }
        if (actual instanceof Number && value instanceof Number) {
            return compareValues(actual, value) == 0;
        }
        return Objects.equals(actual, value);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compareValues(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (isIntegral(a) && isIntegral(b)) {
                return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
            }
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable) {
            return ((Comparable) a).compareTo(b);
        }
        throw new IllegalArgumentException("Values of type " + a.getClass().getSimpleName() + " cannot be compared.");
    }

    private static boolean isIntegral(Object number) {
        return number instanceof Integer || number instanceof Long || number instanceof Short || number instanceof Byte;
    }

    private static String fold(String value, Case casing) {
        return casing == Case.INSENSITIVE ? value.toLowerCase(Locale.ROOT) : value;
    }
}

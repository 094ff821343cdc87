// Stand-in for Firebase Firestore: a query over one collection of the in-memory database with the real one's
// meaning: equality/array-contains/in filters, orderBy (documents without the field drop out; ties go by document
// id), limit and a startAfter cursor. Each call gives a new Query; a later limit or startAfter replaces the earlier.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Firestore rejects these when the query is built, but here limit(0) gives an empty result, a
 * negative limit makes get() throw, an empty whereIn list matches nothing, and two
 * whereArrayContains filters both apply.
 */
public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final String mPath;
    private final List<Predicate<Map<String, Object>>> mFilters = new ArrayList<>();
    private final List<Map.Entry<String, Direction>> mOrders = new ArrayList<>();
    private long mLimit = Integer.MAX_VALUE;
    private DocumentSnapshot mStartAfter;

    Query(String pPath) {
        mPath = pPath;
    }

    private Query copy() {
        Query tQuery = new Query(mPath);
        tQuery.mFilters.addAll(mFilters);
        tQuery.mOrders.addAll(mOrders);
        tQuery.mLimit = mLimit;
        tQuery.mStartAfter = mStartAfter;
        return tQuery;
    }

    private Query where(Predicate<Map<String, Object>> pFilter) {
        Query tQuery = copy();
        tQuery.mFilters.add(pFilter);
        return tQuery;
    }

    public Query whereEqualTo(String pField, Object pValue) {
        Object tValue = BeanMapper.encode(pValue);
        return where(d -> d.containsKey(pField) && BeanMapper.compare(d.get(pField), tValue) == 0);
    }

    public Query whereArrayContains(String pField, Object pValue) {
        Object tValue = BeanMapper.encode(pValue);
        return where(d -> d.get(pField) instanceof List<?> tList
                && tList.stream().anyMatch(v -> BeanMapper.compare(v, tValue) == 0));
    }

    public Query whereIn(String pField, List<?> pValues) {
        List<?> tValues = (List<?>) BeanMapper.encode(pValues);
        return where(d -> d.containsKey(pField)
                && tValues.stream().anyMatch(v -> BeanMapper.compare(d.get(pField), v) == 0));
    }

    public Query orderBy(String pField, Direction pDirection) {
        Query tQuery = copy();
        tQuery.mOrders.add(Map.entry(pField, pDirection));
        return tQuery;
    }

    public Query limit(long pLimit) {
        Query tQuery = copy();
        tQuery.mLimit = pLimit;
        return tQuery;
    }

    public Query startAfter(DocumentSnapshot pSnapshot) {
        Query tQuery = copy();
        tQuery.mStartAfter = pSnapshot;
        return tQuery;
    }

    private int order(DocumentSnapshot pA, DocumentSnapshot pB) {
        int tSign = 1;
        for (Map.Entry<String, Direction> tOrder : mOrders) {
            tSign = tOrder.getValue() == Direction.ASCENDING ? 1 : -1;
            int tResult = BeanMapper.compare(pA.mFields.get(tOrder.getKey()), pB.mFields.get(tOrder.getKey()));
            if (tResult != 0) return tSign * tResult;
        }
        return tSign * pA.getId().compareTo(pB.getId());
    }

    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> tDocuments = new ArrayList<>();
        synchronized (FirebaseFirestore.sDocuments) {
            FirebaseFirestore.sDocuments.forEach((tPath, tFields) -> {
                int tSlash = tPath.lastIndexOf('/');
                if (tSlash > 0 && tPath.substring(0, tSlash).equals(mPath)
                        && mFilters.stream().allMatch(f -> f.test(tFields))
                        && mOrders.stream().allMatch(o -> tFields.containsKey(o.getKey())))
                    tDocuments.add(new QueryDocumentSnapshot(tPath.substring(tSlash + 1), tFields));
            });
        }
        tDocuments.sort(this::order);
        int tFrom = 0;
        while (mStartAfter != null && tFrom < tDocuments.size() && order(tDocuments.get(tFrom), mStartAfter) <= 0)
            tFrom++;
        int tTo = (int) Math.min(tDocuments.size(), tFrom + mLimit);
        return Tasks.forResult(new QuerySnapshot(new ArrayList<>(tDocuments.subList(tFrom, tTo))));
    }
}

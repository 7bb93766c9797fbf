package name.sydalia.template;

import java.util.List;

/**
 * What every DAO of the app offers for its own entity.
 */
public interface BaseDao<T> {
    /**
     * One interface per entity type T; each app DAO implements it.
     */
    long insert(T item);

    int update(T item);

    int delete(T item);

    List<T> getAll();

    void deleteAll();
}

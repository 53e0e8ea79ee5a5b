package MelveNix;

import java.util.function.Supplier;

/** Adapts a {@link Supplier} into an initial thread-local value. */
public final class SupplierThreadLocal<T> extends ThreadLocal<T> {

  public final Supplier<T> supplier;

  public SupplierThreadLocal(final Supplier<T> supplier) {
    // A null supplier is accepted here and fails only on a thread's first get().
    this.supplier = supplier;
  }

  @Override
  public T initialValue() {
    // ThreadLocal calls this once per thread on its first get(), and again after remove(). If the
    // supplier returns one shared object, all threads see it.
    return supplier.get();
  }
}

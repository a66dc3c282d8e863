package fr.galdedex.znexus.zcore.utils;

/**
 * Despite the name, it returns a String, so a lambda or method reference can serve as a formatter.
 */
@FunctionalInterface
public interface StringConsumer<T> {

    /**
     * Turns the given object into a string.
     *
     * @param t the object to convert
     * @return the resulting string
     */
    String accept(T t);

}

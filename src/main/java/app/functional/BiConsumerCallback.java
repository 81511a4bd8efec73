/*
 * Callback that takes two values of independent types and returns nothing.
 */
package app.functional;

public interface BiConsumerCallback<T_1, T_2> {
    void accept2(T_1 input1, T_2 input2);
}

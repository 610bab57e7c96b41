/*
 * Base class for serializable beans whose toString lists each readable property by calling its
 * getter through reflection. Property descriptors come from PropertyDescriptorHelper. A
 * per-instance ThreadLocal marks an instance whose toString is running on the current thread, so
 * cyclic references print a short form instead of recursing forever.
 */
package com.obverix.muna.base.bean;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 项目抛出来的Bean需要继承的基础类
 *
 * toString()通过属性的getter输出所有属性。
 *
 */
public abstract class BaseBean implements Serializable {

    /**
     * Fixed so serialized instances stay compatible while the class keeps this value.
     */
    private static final long serialVersionUID = 2249325746833199332L;

    /**
     * 当前类的简单类名，用于嵌套输出时的简短表示。
     */
    private String mSimpleName;

    public BaseBean() {
        // Cached at construction for the short form used when toString re-enters the same object.
        mSimpleName = getClass().getSimpleName();
    }

    /**
     * 通过属性的getter拼接出所有属性的字符串。
     */
    private String toString0() {
        List<PropertyDescriptor> enumPDs = PropertyDescriptorHelper.getPropertyDescriptors(this);
        // Getters are invoked with no arguments.
        Object[] emptyArgs = new Object[0];

        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getName()).append('{');
        boolean first = true;

        for (PropertyDescriptor enumPD : enumPDs) {
            // 过滤掉所有的class字段
            if (!"class".equals(enumPD.getName())) {
                Method getter = enumPD.getReadMethod();

                if (getter != null) {
                    // The getter's accessibility is saved here and restored after the call, so the
                    // flag is only changed for the duration of the invocation.
                    boolean isGetterAccessible = getter.isAccessible();

                    if (!isGetterAccessible) {
                        getter.setAccessible(true);
                    }

                    try {
                        // The getter runs before the separator and name are appended, so a getter
                        // that throws leaves no entry at all in the output.
                        Object fieldValue = getter.invoke(this, emptyArgs);
                        if (!first) {
                            sb.append(", ");
                        }
                        else {
                            first = false;
                        }

                        sb.append(enumPD.getName()).append(": ");

                        // For example, a String property name with value a prints name: "a", while
                        // an int age of 3 prints age: 3. Entries appear in the order the helper
                        // returns.
                        if (fieldValue instanceof String) {
                            // 只有String类加双引号
                            sb.append('"');
                            sb.append(fieldValue);
                            sb.append('"');
                        }
                        else {
                            sb.append(fieldValue);
                        }
                    }
                    catch (Exception e) {
                    }

                    if (!isGetterAccessible) {
                        getter.setAccessible(false);
                    }
                }
            }
        }

        sb.append('}');

        return sb.toString();
    }

    @Override
    public String toString() {
        /*
         * toString()嵌套到自身时，只输出：简单类名 + @ + 自己的hashCode，避免死循环
         */
        String result;
        // With a cycle where A holds B and B holds A, A marks itself and prints B. B's getter then
        // calls A.toString, finds A's marker set, and prints A's simple name plus its hex hash.
        if (visitor.get() == null) {
            visitor.set(this);

            try {
                result = toString0();
            }
            finally {
                // Cleared in finally so a getter that throws does not leave the object stuck
                // printing only the short form on this thread.
                visitor.set(null);
            }
        }
        else {
            // The marker is per thread, so another thread printing the same object at the same
            // time still gets the full form.
            result = mSimpleName + "@" + Integer.toHexString(hashCode());
        }
        return result;
    }

    /**
     * 记录当前线程中正在执行toString()的对象，一个对象早先的toString()没有输出完毕之前，绝对不进行第二次toString()，规避死循环。
     */
    private transient ThreadLocal<BaseBean> visitor = new ThreadLocal<BaseBean>() {

        @Override
        protected BaseBean initialValue() {
            return null;
        }

    };

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // The transient field is not restored by deserialization and would be null, so toString
        // would fail without this re-creation.
        visitor = new ThreadLocal<BaseBean>();
    }
}

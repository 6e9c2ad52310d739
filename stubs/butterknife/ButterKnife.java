// Stand-in for ButterKnife's runtime: bind(target, view) finds the <target's class name>_ViewBinding class
// written beside the target (a nested holder's is Outer$Holder_ViewBinding) and constructs it with the
// target and the view, which fills the target's fields.
package butterknife;

import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ButterKnife {

    private ButterKnife() {
    }

    public static Unbinder bind(Object target, View source) {
        Class<?> targetClass = target.getClass();
        String bindingName = targetClass.getName() + "_ViewBinding";
        try {
            Class<?> bindingClass = Class.forName(bindingName, true, targetClass.getClassLoader());
            Constructor<?> constructor = bindingClass.getConstructor(targetClass, View.class);
            return (Unbinder) constructor.newInstance(target, source);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException("Unable to create binding " + bindingName, cause);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to find binding " + bindingName, e);
        }
    }
}

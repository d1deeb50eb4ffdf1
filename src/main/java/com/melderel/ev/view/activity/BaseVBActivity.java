package com.melderel.ev.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A BaseActivity whose content is the view binding named by its type argument, e.g.
 * {@code class X extends BaseVBActivity<LoginBinding>}: onCreate inflates it with the binding's
 * static inflate(LayoutInflater) and sets it as the content view, so subclasses use viewBinding
 * right after super.onCreate.
 */
public abstract class BaseVBActivity<VB extends ViewBinding> extends BaseActivity {

    protected VB viewBinding;

    public BaseVBActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = inflateBinding();
        setContentView(viewBinding.getRoot());
    }

    @SuppressWarnings("unchecked")
    private VB inflateBinding() {
        Class<?> bindingClass = findBindingClass();
        try {
            Method inflate = bindingClass.getMethod("inflate", LayoutInflater.class);
            return (VB) inflate.invoke(null, getLayoutInflater());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inflate " + bindingClass.getName(), e);
        }
    }

    /**
     * The first type argument up the class chain that is a ViewBinding class.
     */
    private Class<?> findBindingClass() {
        Class<?> clazz = getClass();
        while (clazz != null && clazz != BaseVBActivity.class) {
            Type type = clazz.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                    if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                        return (Class<?>) arg;
                    }
                }
            }
            clazz = clazz.getSuperclass();
        }
        throw new IllegalStateException(getClass().getName() + " names no ViewBinding type");
    }
}

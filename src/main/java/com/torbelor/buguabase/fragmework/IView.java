package com.torbelor.buguabase.fragmework;

/**
 * MVP中的View，P为对应的Presenter类型
 */
public interface IView<P> {
}

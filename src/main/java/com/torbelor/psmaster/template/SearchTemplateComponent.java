package com.torbelor.psmaster.template;

import com.torbelor.model.dagger.scope.ActivityScope;
import com.torbelor.psmaster.search.SearchFragment;

import dagger.Subcomponent;

/**
 * 搜索模板的组件。
 */
@ActivityScope
@Subcomponent()
public interface SearchTemplateComponent {
  /**
   * 向SearchFragment注入依赖。
   *
   * @param search 模板搜索界面的fragment，向其注入依赖。
   */
  void inject(SearchFragment search);
}

package com.torbelor.psmaster.doutu;

import com.torbelor.buguabase.fragmework.NotProguard;

/**
 * 模板分组接口返回的模板，字段与斗图模板相同
 */
@NotProguard
public class Template extends MakeModuleRjo.Template {
}

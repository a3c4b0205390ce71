package com.prironor.main.modulebase.entity.bean;

/**
 * 组织机构 (CommonService only names the type; no member is read)
 */
public class OrganizeFrameworkBean {
}

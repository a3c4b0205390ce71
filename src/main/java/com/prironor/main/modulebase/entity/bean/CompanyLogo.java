package com.prironor.main.modulebase.entity.bean;

/**
 * 公司Logo (CommonService only names the type; no member is read)
 */
public class CompanyLogo {
}

package com.galvirex.modelv2;

/**
 * Reply of saving the company info (/api/company_info/save_all); no field is read.
 */
public class CompanyInfoSaveAllVO {
}

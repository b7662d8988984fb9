package com.dradarix.bean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The mortgage formulas on a known loan: 120000 over one year at 12 % a year. */
public class CalculatorBeanTest {

	@Test
	public void equalInstalmentsAndEqualPrincipal() {
		CalculatorBean bean = new CalculatorBean(120000, 1, 0.12);

		assertEquals(10661.85, bean.getEqualInstallmentPayment(), 0.01);

		assertEquals(10000, bean.getYueBenJin(), 1e-9);
		assertEquals(11200, bean.getYueZongE()[0], 1e-9);
		assertEquals(10100, bean.getYueZongE()[11], 1e-9);
		assertEquals(7800, bean.getZongLiXi(), 1e-9);
	}
}

/*
 * Computes a square matrix of Pearson correlations between the rows of a numeric matrix. analyze
 * sizes and clears the instance's averages, calls preprocess to fill them, then sums deviation
 * products and squares from each row's mean for every pair of distinct rows. The diagonal is set
 * to 1.
 */
package net.norvavik.util.Collocation;

/**
 * Pearson correlation between the rows of a matrix.
 */
public class Pearson {
	/**
	 * Row 0 holds each input row's mean, indexed by row, and analyze reads only that row. Its
	 * length is the larger dimension, so both rows fit.
	 */
	private double[][] arrAvergage = null;
	private double totalaverage = 0;
	
	private void preprocess(double[][] arrData) {		
		for (int i=0; i<arrData.length; i++) {
			double sum = 0;
			for (int j=0; j<arrData[i].length; j++) {
				sum += arrData[i][j];
			}
			
			arrAvergage[0][i] = sum/arrData[i].length;
		}
		
		for (int i=0; i<arrData[0].length; i++) {
			int sum = 0;
			for (int j=0; j<arrData.length; j++) {
				sum += arrData[j][i];
			}
			
			arrAvergage[1][i] = (double)sum/(double)arrData[0].length;
		}
		
		for (int i=0; i<2; i++) {
			for (int j=0; j<arrAvergage[i].length; j++) {
				if (i == 0) {
					totalaverage += arrAvergage[i][j];
				}
			}
		}
	}
	
	public double[][] analyze(double[][] arrData) {
		// arrData needs at least one row, and every row must be as long as the first, because
		// widths are read from arrData[0].
		int maxlen = arrData[0].length > arrData.length ? arrData[0].length : arrData.length;
		arrAvergage = new double[2][maxlen];
		totalaverage = 0;
		
		double[][] arrResult = new double[arrData.length][arrData.length];
		
		preprocess(arrData);
		for (int y=0; y<arrData.length; y++) {
			for (int x=0; x<arrData.length; x++) {
				if (y != x) {								
					double numerator = 0;
					double denominator = 0;

					double denominator1 = 0; 
					double denominator2 = 0;
					
					for (int j=0; j<arrData[0].length; j++) {						
						numerator += (arrData[y][j]-arrAvergage[0][y]) * (arrData[x][j]-arrAvergage[0][x]);														
						denominator1 += Math.pow(arrData[y][j]-arrAvergage[0][y], 2);
						denominator2 += Math.pow(arrData[x][j]-arrAvergage[0][x], 2);
					}
										
					denominator = Math.sqrt(denominator1) * Math.sqrt(denominator2);
					// A row with all values equal gives 0/0, NaN. In main, rows {3,2,1} and
					// {4,2,3} have deviations {1,0,−1} and {1,−1,0}, so corr = 1 / (√2·√2) = 0.5.
					double corr = numerator/denominator;										
					
					arrResult[x][y] = corr;					
				} else {
					arrResult[x][y] = 1;
				}
			}
		}			

		return arrResult;
	}

	public static void main(String[] args) {
		double[][] arrData = new double[3][3];
		arrData[0][0] = 3;
		arrData[0][1] = 2;
		arrData[0][2] = 1;
		arrData[1][0] = 4;
		arrData[1][1] = 2;
		arrData[1][2] = 3;
		arrData[2][0] = 2;
		arrData[2][1] = 4;
		arrData[2][2] = 5;

		Pearson obj = new Pearson();
		
		double[][] arrResult = obj.analyze(arrData);
		
		for (int i=0; i<arrData.length; i++) {
			for (int j=0; j<arrData[i].length; j++) {
				System.out.print("\t" + arrData[i][j]);
			}
			System.out.println();
		}
		System.out.println();
		
		for (int i=0; i<arrResult.length; i++) {
			for (int j=0; j<arrResult[i].length; j++) {
				System.out.print("\t" + arrResult[i][j]);
			}
			System.out.println();
		}	
	}
}

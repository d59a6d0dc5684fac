/*
 * Computes pairwise cosine similarity between the rows of a matrix after centering each column on
 * its mean. analyze resets the shared average fields, has preprocess fill the row and column
 * means, subtracts the column means, scales each row to unit length and takes dot products of row
 * pairs. The input array is overwritten along the way.
 */
package net.norvavik.util.Collocation;

public class CosinBased {
	/**
	 * Row 0 holds the mean of each row, row 1 the mean of each column; both are sized to the
	 * larger dimension.
	 */
	private double[][] arrAvergage = null;
	private double totalaverage = 0;
	
	/**
	 * totalaverage ends as the sum of the row means; analyze does not read it.
	 */
	private void preprocess(double[][] arrData) {
		//평균을 구한다. 여기서는 각 단어가 문서에서 차지 하는 정도의 평균
		for (int i=0; i<arrData.length;i++) {
			double sum = 0;
			for (int j=0; j<arrData[i].length;j++) {
				sum = sum+arrData[i][j];
			}
			arrAvergage[0][i] = sum/arrData[i].length;
		}
		for (int i=0; i<arrData[0].length;i++) {
			double sum = 0;	
			for (int j=0; j<arrData.length;j++) {
				sum = sum+arrData[j][i];
			}
			arrAvergage[1][i] = sum/arrData.length;
		}
		for (int i=0; i<2; i++) {
			for (int j=0; j<arrAvergage[i].length;j++) {
				if (i==0) {
					totalaverage = totalaverage+arrAvergage[i][j];
				}
			}
		}
	}

	/**
	 * Returns a rows-by-rows matrix of cosines; arrData is modified in place and is left centered
	 * and normalized.
	 */
	public double[][] analyze(double[][] arrData) {
		
		// The wider of the two dimensions lets one array hold both the row means and the column
		// means.
		int maxlen = arrData[0].length > arrData.length ? arrData[0].length : arrData.length;
		arrAvergage = new double[2][maxlen];
		// Reset here because preprocess adds onto totalaverage, which would otherwise accumulate
		// across calls.
		totalaverage = 0;
		
		double[][] arrResult = new double[arrData.length][arrData.length];
		
		preprocess(arrData);
		
		// 각 값에서 열 평균을 뺀다.
		for (int i=0; i<arrData.length;i++) {
			for (int j=0; j<arrData[i].length;j++) {
				// With the sample data the column means are 3, 8/3 and 3, so row {3,2,1} becomes
				// {0,-2/3,-2}.
				arrData[i][j] = arrData[i][j]-arrAvergage[1][j];
			}
		}
				
		
		// 각 행의 크기를 구하고 나누어 줌으로써 각 행이 1의 크기를 가지도록 함.
		for (int i=0; i<arrData.length;i++) {
			double cosinUnit = 0;
			for (int j=0; j<arrData[i].length; j++) {
				cosinUnit = cosinUnit+Math.pow(arrData[i][j], 2);
			}
			// A row equal to its column means has length 0 here, and the division below turns it
			// into NaN values.
			cosinUnit = Math.sqrt(cosinUnit);
			for (int j=0; j<arrData[i].length; j++) {
				arrData[i][j] = arrData[i][j]/cosinUnit;
			}
		}
		
		// 각 doc별 cosine을 구함
		for (int i=0; i<arrData.length;i++) {
			for (int j=0; j<arrData.length;j++) {
				// Since each row now has length 1, the dot product alone is the cosine; the
				// diagonal is set to 1 directly.
				if (i!=j) {
					double numerator = 0;
					for (int k=0; k<arrData[0].length;k++) {
						numerator = numerator+(arrData[i][k]*arrData[j][k]);
					}
					arrResult[j][i] = (numerator);
				} else {
					arrResult[j][i] = 1;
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
		CosinBased obj = new CosinBased();
		double[][] arrResult = obj.analyze(arrData);
		for (int i=0; i< arrData.length; i++) {
			for (int j=0; j<arrData[i].length;j++) {
				System.out.print("\t"+arrData[i][j]);	
			}
			System.out.println();
		}
		System.out.println();
		for (int i=0; i< arrResult.length; i++) {
			for (int j=0; j<arrResult[i].length;j++) {
				System.out.print("\t"+arrResult[i][j]);	
			}
			System.out.println();
		}
		
	}
	
}

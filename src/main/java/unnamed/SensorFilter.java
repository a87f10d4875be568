package unnamed;

/**
 * Fuses gyroscope and accelerometer to estimate attitude using an EKF.
 * Estimates the sample rate from the sensor timestamps.
 */
public class SensorFilter
{
    public boolean initialized;
    public long lastTimestamp;

    // Sample rate:
    public float averageDeltaTime;
    public int averageSampleCount;

    // scratch storage for matrix conversion
    public double[] m16 = new double[16];

    // State:
    public Matrix attitude = new Matrix();
    public Matrix deltaRotation = new Matrix();

    // Covariance:
    public Matrix covariance = new Matrix();
    public Matrix processNoise = new Matrix();
    public Matrix gyroNoise = new Matrix();
    public Matrix accelNoise = new Matrix();

    // Kalman vars:
    public Matrix innovation = new Matrix();
    public Matrix jacobian = new Matrix();
    public Matrix gain = new Matrix();
    public Vector3 measurementError = new Vector3();
    public Vector3 accel = new Vector3();
    public Vector3 predictedDown = new Vector3();
    public Vector3 gyroDelta = new Vector3();
    public Vector3 correction = new Vector3();

    // reference vectors
    public Vector3 down = new Vector3();
    public Vector3 north = new Vector3();

    public final Vector3 lastGyro = new Vector3();

    public double lastAccelMagnitude = 0.0;
    public double accelMotion = 0.0;

    public boolean hasDeltaTime = false;
    public boolean useAverageDeltaTime = true;

    // Prediction storage:
    public Matrix predictedRotation = new Matrix();
    public Matrix predictedAttitude = new Matrix();
    public Vector3 predictedGyro = new Vector3();

    // Private temporary storage:
    public Matrix tmpAttitude;
    public Matrix scaledProcessNoise;
    public Matrix perturbationRotation;
    public Matrix perturbedAttitude;
    public Matrix tmp1;
    public Matrix tmp2;
    public Matrix tmp3;
    public Vector3 perturbedError;
    public Vector3 errorDerivative;
    public Vector3 perturbation;
    public Matrix deltaRotationT;
    public Matrix covarianceProduct;
    public Matrix errorRotation;
    public MatrixSolver solver;


    // Constructor:
    public SensorFilter()
    {
        // unused scratch objects
        new Matrix( );
        tmpAttitude = new Matrix( );
        scaledProcessNoise = new Matrix( );
        perturbationRotation = new Matrix( );
        perturbedAttitude = new Matrix( );
        tmp1 = new Matrix( );
        tmp2 = new Matrix( );
        tmp3 = new Matrix( );
        perturbedError = new Vector3( );
        errorDerivative = new Vector3( );
        perturbation = new Vector3( );
        new Vector3( );
        new Vector3( );
        new Vector3( );
        new Vector3( );
        new Vector3( );
        new Matrix( );
        new Matrix( );
        new Matrix( );
        new Matrix( );
        new Matrix( );
        deltaRotationT = new Matrix( );
        covarianceProduct = new Matrix( );
        errorRotation = new Matrix( );
        new Matrix( );
        solver = new MatrixSolver( );
        reset( );
    }

    public final synchronized void reset( )
    {
        lastTimestamp = 0;
        attitude.setIdentity( ); // 初始化为单位矩阵
        deltaRotation.setIdentity( ); // 初始化为单位矩阵
        covariance.setZero( ); // 初始化为0矩阵
        covariance.setDiagonal( 25f );

        processNoise.setZero( ); // 初始化为0矩阵
        processNoise.setDiagonal( 1f );

        // gyro noise:
        gyroNoise.setZero( );
        gyroNoise.setDiagonal( 1 / 16f );

        // accel noise:
        accelNoise.setZero( );
        accelNoise.setDiagonal( 0.75f * 0.75f );

        innovation.setZero( );
        jacobian.setZero( );
        gain.setZero( );

        measurementError.setZero( );
        accel.setZero( );
        predictedDown.setZero( );
        gyroDelta.setZero( );
        correction.setZero( );

        down.set( 0, 0, 9.81 );
        north.set( 0, 1, 0 );

        initialized = false;
    }

    public final boolean isInitialized( )
    {
        return initialized;
    }

    public final void predict( )
    {
        // P = dR * P * dR'
        deltaRotation.transpose( deltaRotationT );
        Matrix.multiply( covariance, deltaRotationT, covarianceProduct );
        Matrix.multiply( deltaRotation, covarianceProduct, covariance );
        deltaRotation.setIdentity( ); // set back to ident...
    }

    public final synchronized double[] predictMatrix( double t )
    {
        // predict attitude based on lastGyro
        Vector3 ω = predictedGyro;
        ω.set( lastGyro );
        ω.scale( -t );

        Matrix rotation = predictedRotation;
        Rotations.toMatrix( ω, rotation );

        Matrix predictQ = predictedAttitude;
        Matrix.multiply( rotation, attitude, predictQ );
        return convert( predictQ );
    }

    public final synchronized void processGyro( Vector3 gyro, long timestamp )
    {
        if ( lastTimestamp != 0 )
        {
            // Figure out how long since last update:
            float dt = ( timestamp - lastTimestamp ) * 1e-9f; // ns to seconds.
            if ( dt > 0.04f ) // 25Hz
            {
                // something is wrong, we missed a sample, guessing dt...
                dt = useAverageDeltaTime ? averageDeltaTime : 1f / 100f;
            } else
            {
                updateSampleRate( dt );
            }

            // Integrate gyro to rotate axes:
            gyroDelta.set( gyro );
            gyroDelta.scale( -dt );

            Rotations.toMatrix( gyroDelta, deltaRotation );

            tmpAttitude.set( attitude );
            Matrix.multiply( deltaRotation, attitude, tmpAttitude );
            attitude.set( tmpAttitude );

            predict( );

            // covariance grows with dt^2 * Q
            scaledProcessNoise.set( processNoise );
            scaledProcessNoise.scale( dt * dt );
            covariance.plusEquals( scaledProcessNoise );
        }

        lastTimestamp = timestamp;
        lastGyro.set( gyro );
    }

    public final void updateNoise( double magnitude )
    {
        double change = Math.abs( magnitude - lastAccelMagnitude );
        lastAccelMagnitude = magnitude;

        double K = 0.5;
        accelMotion = K * change + ( 1 - K ) * accelMotion;

        double noise = Math.min( 7, ( accelMotion / 0.15 ) * 6.25 + 0.75 );
        accelNoise.setDiagonal( noise * noise );
    }

    public final synchronized void processAccelerometer( Vector3 sample )
    {
        accel.set( sample );

        // noise level follows changes in accel magnitude
        updateNoise( accel.length( ) );

        if ( !initialized )
        {
            // init attitude to match gravity vector.
            solver.rotationBetween( down, accel, attitude );
            initialized = true;
            return;
        }

        // error between expected and measured gravity direction
        projectMeasurement( attitude, measurementError );

        // linearize

        for ( int i = 0; i < 3; i++ )
        {
            Vector3 w = perturbation;
            w.setZero( );
            w.setComponent( i, 1e-7 );

            Rotations.toMatrix( w, perturbationRotation );

            Matrix.multiply( perturbationRotation, attitude, perturbedAttitude );

            projectMeasurement( perturbedAttitude, perturbedError );

            // finite difference over a 1e-7 step
            Vector3.subtract( measurementError, perturbedError, errorDerivative );
            errorDerivative.scale( 1e7 ); // * 1/1e-7

            jacobian.setColumn( i, errorDerivative );
        }

        // Kalman gain:
        // K = P * G' * inv( G * P * G' + Qa )
        jacobian.transpose( tmp1 ); // transpose ( G )
        Matrix.multiply( covariance, tmp1, tmp2 ); // ( P * GT  )
        Matrix.multiply( jacobian, tmp2, tmp3 );
        Matrix.add( tmp3, accelNoise, innovation ); // ( G * P * G' ) + Qa
        innovation.invert( tmp1 );

        jacobian.transpose( tmp2 );

        Matrix.multiply( tmp2, tmp1, tmp3 ); // GT * inv S
        Matrix.multiply( covariance, tmp3, gain ); // K = P * ( GT * inv S )

        Matrix.multiplyVector( gain, measurementError, correction );

        // P = ( I - K*G )*P
        Matrix.multiply( gain, jacobian, tmp1 ); // K*G
        tmp2.setIdentity( );
        tmp2.minusEquals( tmp1 ); // I - K * G

        Matrix.multiply( tmp2, covariance, tmp1 ); // (I - KG) * P

        covariance.set( tmp1 ); // P = (I-KG)*P

        Rotations.toMatrix( correction, deltaRotation );
        Matrix.multiply( deltaRotation, attitude, attitude );

        predict( );
    }

    public final double[] convert( Matrix rotation )
    {
        // copy the 3x3 block column-major into a 4x4 matrix, rest is identity.
        for ( int i = 0; i < 3; i++ )
        {
            for ( int j = 0; j < 3; j++ )
            {
                m16[j * 4 + i] = rotation.get( i, j );
            }
        }

        m16[11] = 0;
        m16[7] = 0;
        m16[3] = 0;

        m16[14] = 0;
        m16[13] = 0;
        m16[12] = 0;

        m16[15] = 1;

        return m16;
    }

    public final void updateSampleRate( float dt )
    {
        if ( !hasDeltaTime )
        {
            averageDeltaTime = dt;
            averageSampleCount = 1;

            // first sample:
            hasDeltaTime = true;
        } else
        {
            averageDeltaTime = 0.95f * averageDeltaTime + ( 1 - 0.95f ) * dt;
            if ( ++averageSampleCount > 10 )
            {
                useAverageDeltaTime = true;
            }
        }
    }

    public final void projectMeasurement( Matrix rotation, Vector3 out )
    {
        // gravity as seen from the given attitude
        Matrix.multiplyVector( rotation, down, predictedDown );

        // rotation from expected to measured gravity, as a rotation vector
        solver.rotationBetween( predictedDown, accel, errorRotation );

        solver.toRotationVector( errorRotation, out );
    }

}
